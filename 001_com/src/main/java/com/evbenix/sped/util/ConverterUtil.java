/*
 * Converts between Java beans and maps keyed by property name, in both directions. convert reads
 * each property through its getter and turns every value into a String: dates go through the
 * shared DATE_FORMAT, Fila and Emitente become their codigo, byte arrays become text, and null
 * becomes "". populate does the reverse. It finds each key's setter, turns the value's string form
 * into the setter's parameter type through commons-beanutils ConvertUtils or CONVERTER, and
 * invokes the setter. Both directions use DATE_FORMAT, so a date written by convert can be parsed
 * back by CONVERTER.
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
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.log4j.Logger;

public final class ConverterUtil {

    private static final Logger LOGGER = Logger.getLogger(ConverterUtil.class);

    /** Formato de data padrão. */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.s");

    /**
     * Converte um POJO em um map.
     */
    public static final Map<String, Object> convert(final Object entity) {
        Map<String, Object> dados = new HashMap<String, Object>();
        try {
            // The descriptors come from bean introspection, which also reports the getClass()
            // getter, so the result gets a "class" entry as well.
            PropertyDescriptor [] propertyDescriptors = BeanUtilsBean.getInstance()
                                                                 .getPropertyUtils()
                                                                 .getPropertyDescriptors(entity);
            for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                String propertyName = propertyDescriptor.getName();
                Method method       = propertyDescriptor.getReadMethod();
                // Introspection recognizes an "is" getter only for primitive boolean, so a Boolean
                // wrapper property has no read method here and its name is built by hand: "ativo"
                // becomes "isAtivo". If that method does not exist, NoSuchMethodException surfaces
                // as a RuntimeException.
                if (method == null && propertyDescriptor.getPropertyType().equals(Boolean.class)) {
                    method = entity.getClass().getMethod("is" + propertyName.substring(0, 1).toUpperCase()
                            + propertyName.substring(1, propertyName.length()));
                }

                Object value = null;
                // A property with no getter keeps value null, so it is stored as "".
                if (method != null)
                    value = method.invoke(entity);
                if (value instanceof Date) {
                    synchronized (DATE_FORMAT) {
                        value = DATE_FORMAT.format(value);
                    }
                }
                // Dates are formatted before this check, and null becomes "" before the getClass()
                // and toString() calls below, which would otherwise fail.
                if (value == null)
                    value = "";
                if (value instanceof Fila)
                    value = ((Fila) value).getCodigo();
                if (value instanceof Emitente)
                    value = ((Emitente) value).getCodigo();
                byte[] arr = new byte[] {};
                // Only byte[] matches its own class, so other array types fall through to
                // toString(); the bytes are decoded with the platform default charset.
                if (value.getClass().isArray() && arr.getClass().equals(value.getClass())) {
                    value = new String(((byte[]) value));
                }
                // Every stored value is a String, even though the map is typed Map<String,
                // Object>.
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

    /** Converter customizado. */
    public static final Converter CONVERTER = new Converter() {
        @Override
        public Object convert(@SuppressWarnings("rawtypes") final Class type, final Object value) {
            // For dates the value must be a String or null; null or "" gives null. A parse error
            // is logged and execution falls through, so the unparsed text itself is returned.
            if (type.equals(Date.class)) {
                try {
                    String text = (String) value;
                    synchronized (DATE_FORMAT) {
                        return (text == null || text.isEmpty()) ? null : DATE_FORMAT.parse(text);
                    }
                } catch (ParseException e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
            if (type.isEnum()) {
                Object[] constantes = type.getEnumConstants();
                for (Object constante : constantes) {
                    // Enum constants are matched by toString() equality. With no match, the raw
                    // value is returned unchanged.
                    if (constante.toString().equals(value)) {
                        return constante;
                    }
                }
            }
            if (type.equals(new byte[] {}.getClass())) {
                // Empty text gives null; otherwise the text's bytes in the platform default
                // charset, mirroring how convert decoded them.
                return (value.toString().isEmpty()) ? null : value.toString().getBytes();
            }
            return value;
        }
    };

    /**
     * Setador da propriedades usando reflection e cast automatico.
     */
    public static void populate(final Object entidade, final Map<String, Object> dadosReplicacao) {
        // These registrations go into the static ConvertUtils registry, so they affect every
        // ConvertUtils user in the JVM and are repeated on each call.
        ConvertUtils.register(CONVERTER, Date.class);
        ConvertUtils.register(CONVERTER, Array.class);
        ConvertUtils.register(CONVERTER, new byte[] {}.getClass());
        ConvertUtils.register(CONVERTER, Enum.class);
        try {
            Map<String, Object> dadosConvertidos = new HashMap<String, Object>();
            for (String key : dadosReplicacao.keySet()) {
                PropertyDescriptor propertyDescriptor = BeanUtilsBean.getInstance()
                                                                      .getPropertyUtils()
                                                                      .getPropertyDescriptor(entidade, key);
                Method method   = propertyDescriptor.getWriteMethod();
                Object value    = dadosReplicacao.get(key);
                if (method != null && value != null) {
                    Class<?> clazz = method.getParameterTypes()[0];
                    // The value is first reduced to its string form, matching what convert
                    // produced. Enums bypass ConvertUtils and are resolved by name through
                    // CONVERTER.
                    value = clazz.isEnum() ? CONVERTER.convert(clazz, value.toString())
                                           : ConvertUtils.convert(value.toString(), clazz);
                    dadosConvertidos.put(key, value);
                    try {
                        method.invoke(entidade, value);
                    } catch (Exception e) {
                        LOGGER.error("Erro ao invocar método " + method + " em "
                                                               + entidade + " com valor " + value + " classe: " + value.getClass());
                    }
                    continue;
                }
                // Reached when the property has no setter or the map value is null.
                LOGGER.warn("Propriedade descartada " + propertyDescriptor.getName());
            }
        } catch (IllegalArgumentException e) {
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
