/*
 * Flattens a bean's properties into a map of strings and writes such a map back into a bean.
 * convert reads each property through bean introspection and turns dates, Fila and Emitente
 * references, byte arrays and nulls into strings. populate does the reverse through ConvertUtils,
 * with CONVERTER handling dates, enums and byte arrays. Both directions use the SDF pattern, so a
 * date written by convert is parsed back with the same format.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.log4j.Logger;

@SuppressWarnings({"static-access"})
public final class ConverterUtil {

    private static final Logger LOGGER = Logger.getLogger(ConverterUtil.class);

    // The trailing s repeats the seconds field, so 12:30:05 formats as 12:30:05.5 and milliseconds
    // are not carried. SimpleDateFormat is not thread-safe, hence the synchronized blocks around
    // each use.
    private static final SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.s");

    // Null or empty text becomes a null Date, and text equal to an enum constant's toString
    // becomes that constant. Empty text becomes a null byte[], and other text becomes its bytes in
    // the platform charset. An unparseable date, an enum with no matching constant and any other
    // target type all fall through to returning the input unchanged.
    public static final org.apache.commons.beanutils.Converter CONVERTER = new org.apache.commons.beanutils.Converter() {
        @Override
        public Object convert(Class clazz, Object object) {
            if (clazz.equals(Date.class)) {
                try {
                    String text = (String)object;
                    synchronized (SDF) {
                        return text != null && !text.isEmpty() ? SDF.parse(text) : null;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (clazz.isEnum()) {
                Object[] enumConstants = clazz.getEnumConstants();
                for (Object enumConstant : enumConstants) {
                    if (enumConstant.toString().equals(object)) {
                        return enumConstant;
                    }
                }
            }

            if (clazz.equals(new byte[0].getClass())) {
                if (object.toString().isEmpty()) {
                    return null;
                }
                return object.toString().getBytes();
            }

            return object;
        }
    };

    // Returns property name to string for every introspected property, rethrowing reflection
    // failures as RuntimeException.
    public static final Map<String, Object> convert(final Object entity) {
        final Map<String, Object> dados = new HashMap<String, Object>();
        try {

            final PropertyDescriptor[] propertyDescriptors =
                    BeanUtilsBean.getInstance().getPropertyUtils().getPropertyDescriptors(entity);

            for (final PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                final String propertyName = propertyDescriptor.getName();
                Method readMethod = propertyDescriptor.getReadMethod();
                
                // Introspection pairs is-getters only with primitive boolean, so a Boolean wrapper
                // property has no read method here. This looks one up by name, so property active
                // gives isActive; if it is missing, getMethod throws and the whole conversion
                // fails.
                if (readMethod == null
						&& (propertyDescriptor.getPropertyType().equals(Boolean.class))){
						readMethod = entity.getClass().getMethod("is" + propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1, propertyName.length()));
                }
                
                Object value = null;
                if (readMethod != null) {
                	value = readMethod.invoke(entity);
                }

                // Dates are formatted before the null check. Null becomes the empty string before
                // the Fila and Emitente checks, so a null reference is stored as an empty string.
                if (value instanceof Date) {
                    synchronized (SDF) {
                        value = SDF.format(value);
                    }
                }

                if (value == null) {
                    value = "";
                }

                // Referenced Fila and Emitente objects are stored as their getCodigo() value, not
                // as the object itself.
                if (value instanceof Fila) {
                    value = ((Fila) value).getCodigo();
                }

                if (value instanceof Emitente) {
                	value = ((Emitente) value).getCodigo();
                }
                
				// byte[] values become a String in the platform charset, the counterpart of the
				// getBytes() that CONVERTER uses on the way back.
				final byte[] emptyBytes = new byte[0];
				if (value.getClass().isArray()
						&& emptyBytes.getClass()
								.equals(value.getClass())) {
					value = new String((byte[]) value);
				}

                dados.put(propertyName, value.toString());
            }

            return dados;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    // Registration goes into ConvertUtils' shared registry, so it also applies to later
    // ConvertUtils calls elsewhere. Entries with no setter or a null value are logged as
    // discarded. A setter that throws is logged and the remaining entries are still applied.
    public static void populate(Object entidade, Map<String, Object> dadosReplicacao) {
        org.apache.commons.beanutils.ConvertUtils.register(CONVERTER, Date.class);
        org.apache.commons.beanutils.ConvertUtils.register(CONVERTER, Array.class);
        org.apache.commons.beanutils.ConvertUtils.register(CONVERTER, new byte[0].getClass());
        org.apache.commons.beanutils.ConvertUtils.register(CONVERTER, Enum.class);
        try {
            Map<String, Object> dadosConvertidos = new HashMap<String, Object>();

            for (String key : dadosReplicacao.keySet()) {
                PropertyDescriptor propertyDescriptor = BeanUtilsBean.getInstance().getPropertyUtils().getPropertyDescriptor(entidade, key);
                Method writeMethod = propertyDescriptor.getWriteMethod();
                Object value = dadosReplicacao.get(key);

                if (writeMethod != null && value != null) {
                    Class<?> clazz = writeMethod.getParameterTypes()[0];

                    // Enums go straight to CONVERTER, matched by toString; other types go through
                    // ConvertUtils, which uses CONVERTER for the registered types. Both receive
                    // the value's toString form.
                    final Object object = clazz.isEnum() ? CONVERTER.convert(clazz, value.toString())
                            : org.apache.commons.beanutils.ConvertUtils.convert(value.toString(), clazz);
                    dadosConvertidos.put(key, object);
                    try {
                        writeMethod.invoke(entidade, object);
                    } catch (Exception e) {
                        LOGGER.error("Erro ao invocar método " + writeMethod + " em " + entidade + " com valor " + object + " classe: " + object.getClass());
                    }
                } else {
                	LOGGER.warn("Propriedade descartada " + propertyDescriptor.getName());
                }
            }

        } catch (IllegalArgumentException e) {
        	// Errors from the property lookup end the loop early and are only logged, never thrown
        	// to the caller.
        	LOGGER.error(e.getMessage(), e);
        } catch (IllegalAccessException e) {
        	LOGGER.error(e.getMessage(), e);
        } catch (InvocationTargetException e) {
        	LOGGER.error(e.getMessage(), e);
        } catch (NoSuchMethodException e) {
        	LOGGER.error(e.getMessage(), e);
        }
    }
}
