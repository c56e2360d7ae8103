/*
 * Converts beans by reflection, pairing each setter on the target with a getter of the same
 * property name on the source. toWS builds each target through converter. converter tries a simple
 * value first and otherwise instantiates a nested bean, which copiar fills. copiar also fills the
 * target's setter-less List getters through copiarLista. copySimple runs copiar with no map, which
 * limits it to simple values. A failure on one property or element is swallowed and leaves that
 * property unset.
 */
package com.evbenix.sped.ws;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Copies the properties of the same name between the services' JAXB types and the model, as the
 * service implementations (XWSImpl) hand the model to their clients and take it back. Simple
 * values (text, numbers, dates, enums by name) are copied both ways; {@link #toWS} also copies
 * nested beans and lists into the JAXB type's own nested types.
 */
public final class WSBeans {

	/**
	 * The top bean is level 0; nested beans down to level 4 are built, and a bean at level 5 gives
	 * null, leaving its property unset.
	 */
	private static final int PROFUNDIDADE = 4;

	private WSBeans() {
	}

	/** A new {@code type} holding the model's values, nested beans and lists included. */
	public static <T> T toWS(Object model, Class<T> type) {
		// The identity map is fresh per call, so nothing is shared between two toWS calls; a null
		// model gives null.
		return type.cast(converter(model, type, new IdentityHashMap<Object, Object>(), 0));
	}

	/**
	 * Never returns null: a null collection gives an empty list, and a model that converts to null
	 * is still added as a null entry.
	 */
	public static <T> List<T> toWS(Collection<?> models, Class<T> type) {
		List<T> ret = new ArrayList<T>();
		if (models != null) {
			for (Object model : models) {
				ret.add(toWS(model, type));
			}
		}
		return ret;
	}

	/** The date as the services' xsd:dateTime; null stays null. */
	public static XMLGregorianCalendar xml(Date date) {
		if (date == null) {
			return null;
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The services' xsd:dateTime as a date; null stays null. */
	public static Date date(XMLGregorianCalendar calendar) {
		return calendar == null ? null : calendar.toGregorianCalendar().getTime();
	}

	/** The files, one zip entry each in the map's order, named by the key; a null content makes an empty entry. */
	public static byte[] zip(Map<String, byte[]> arquivos) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(baos);
			for (Map.Entry<String, byte[]> e : arquivos.entrySet()) {
				zip.putNextEntry(new ZipEntry(e.getKey()));
				if (e.getValue() != null) {
					zip.write(e.getValue());
				}
				zip.closeEntry();
			}
			// Closing writes the archive's central directory; taking the bytes before this gives
			// an unreadable zip.
			zip.close();
			return baos.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * The service's fault of {@code type} (the wsimport form: a message, its fault info bean holding
	 * the same message, and the cause), as the services report their errors.
	 */
	public static <E extends Exception> E fault(Class<E> type, String message, Throwable cause) {
		// Looks for the public (String, X, Throwable) constructor, creates X with its no-argument
		// constructor, and sets its message before building the fault.
		for (Constructor<?> c : type.getConstructors()) {
			Class<?>[] p = c.getParameterTypes();
			if (p.length == 3 && p[0] == String.class && p[2] == Throwable.class) {
				try {
					Object info = p[1].newInstance();
					p[1].getMethod("setMessage", String.class).invoke(info, message);
					return type.cast(c.newInstance(message, info, cause));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}
		// No constructor of that shape exists on the type.
		throw new IllegalArgumentException(type.getName());
	}

	/** Copies only the simple values (not nested beans nor lists) from {@code from} onto {@code to}. */
	public static <T> T copySimple(Object from, T to) {
		// A null map makes copiar use simples for every property and skip list getters, so nested
		// beans and lists on the target keep their values.
		copiar(from, to, null, 0);
		return to;
	}

	private static Object converter(Object model, Class<?> type, Map<Object, Object> feitos, int nivel) {
		if (model == null) {
			return null;
		}
		// Simple values come first: for example, an Integer model for a Long target returns as a
		// Long, and no bean is built.
		Object simples = simples(model, type);
		if (simples != null || !isBean(type)) {
			return simples;
		}
		// Matches by identity, not equals: the same model met again reuses its target, which ends
		// cycles; the target is discarded when it was built for another type.
		if (feitos.containsKey(model)) {
			return type.isInstance(feitos.get(model)) ? feitos.get(model) : null;
		}
		if (nivel > PROFUNDIDADE) {
			return null;
		}
		try {
			Object ws = type.newInstance();
			// Recorded before copying, so a reference back to this model during the copy finds the
			// target under construction.
			feitos.put(model, ws);
			copiar(model, ws, feitos, nivel + 1);
			return ws;
		} catch (Exception e) {
			// A type that cannot be instantiated, or a copy that fails, gives null.
			return null;
		}
	}

	private static boolean isBean(Class<?> type) {
		// Only concrete classes outside java.* with a public no-argument constructor count as
		// beans; other types are left to simples.
		if (type.isPrimitive() || type.isInterface() || type.isArray() || Modifier.isAbstract(type.getModifiers())
				|| type.getName().startsWith("java")) {
			return false;
		}
		try {
			type.getConstructor();
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private static void copiar(Object from, Object to, Map<Object, Object> feitos, int nivel) {
		for (Method setter : to.getClass().getMethods()) {
			String nome = setter.getName();
			if (nome.startsWith("set") && setter.getParameterTypes().length == 1) {
				Class<?> tipo = setter.getParameterTypes()[0];
				// Boolean setters try "is" before "get" on the source.
				Method getter = getter(from.getClass(), nome.substring(3), box(tipo) == Boolean.class);
				if (getter == null) {
					continue;
				}
				try {
					Object valor = getter.invoke(from);
					Object novo = feitos == null ? simples(valor, tipo) : converter(valor, tipo, feitos, nivel);
					// A null is written only when the source value was null and the target type is
					// a nullable simple type; a failed conversion leaves the target's current
					// value.
					if (novo != null || (valor == null && isSimples(tipo))) {
						setter.invoke(to, novo);
					}
				} catch (Exception e) {
					// a value the model cannot give (e.g. a lazy collection out of its session) stays unset
				}
			} else if (feitos != null && nome.startsWith("get") && setter.getParameterTypes().length == 0
					&& List.class.isAssignableFrom(setter.getReturnType()) && !hasSetter(to.getClass(), nome.substring(3))) {
				// Lists with only a getter are filled through the live list it returns.
				copiarLista(from, to, setter, feitos, nivel);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void copiarLista(Object from, Object to, Method listaWS, Map<Object, Object> feitos, int nivel) {
		Method getter = getter(from.getClass(), listaWS.getName().substring(3), false);
		Type generico = listaWS.getGenericReturnType();
		if (getter == null || !(generico instanceof ParameterizedType)) {
			return;
		}
		// Only a plain class element type is converted; a wildcard or generic element type skips
		// the list.
		Type elemento = ((ParameterizedType) generico).getActualTypeArguments()[0];
		if (!(elemento instanceof Class)) {
			return;
		}
		try {
			Object valores = getter.invoke(from);
			if (valores instanceof Collection) {
				// Elements are appended to what the target list already holds, not swapped in for
				// it.
				List<Object> destino = (List<Object>) listaWS.invoke(to);
				for (Object valor : (Collection<?>) valores) {
					Object novo = converter(valor, (Class<?>) elemento, feitos, nivel);
					// Elements that convert to null are dropped, so the target list can be shorter
					// than the source.
					if (novo != null) {
						destino.add(novo);
					}
				}
			}
		} catch (Exception e) {
			// a collection the model cannot give out of its session stays empty
		}
	}

	private static boolean hasSetter(Class<?> type, String propriedade) {
		for (Method m : type.getMethods()) {
			if (m.getName().equals("set" + propriedade) && m.getParameterTypes().length == 1) {
				return true;
			}
		}
		return false;
	}

	/** The getter of the property; a boolean's "is" form first, as the entities also map them as flags. */
	private static Method getter(Class<?> type, String propriedade, boolean logico) {
		// A method returning void is not taken as a getter, even when its name matches.
		for (String prefixo : logico ? new String[] { "is", "get" } : new String[] { "get", "is" }) {
			try {
				Method m = type.getMethod(prefixo + propriedade);
				if (m.getReturnType() != void.class) {
					return m;
				}
			} catch (NoSuchMethodException e) {
				// next prefix
			}
		}
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object simples(Object valor, Class<?> tipo) {
		if (valor == null) {
			return null;
		}
		Class<?> alvo = box(tipo);
		// An enum for a target that is neither an enum, a String, nor the enum's own type gives
		// null.
		if (valor instanceof Enum && !alvo.isEnum() && alvo != String.class && !alvo.isInstance(valor)) {
			return null;
		}
		// Already of the target type: the same object is returned, not copied.
		if (alvo.isInstance(valor) && (valor instanceof String || valor instanceof Number || valor instanceof Boolean
				|| valor instanceof Character || valor instanceof Enum || valor instanceof byte[] || valor instanceof Date)) {
			return valor;
		}
		if (alvo.isEnum() && (valor instanceof Enum || valor instanceof String)) {
			String nome = valor instanceof Enum ? ((Enum) valor).name() : (String) valor;
			try {
				// Enums match by name: the constant or string "ATIVO" becomes the target enum's
				// ATIVO, and a name absent there gives null.
				return Enum.valueOf((Class<Enum>) alvo, nome);
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
		if (alvo == String.class && valor instanceof Enum) {
			return ((Enum) valor).name();
		}
		if (valor instanceof Character && Number.class.isAssignableFrom(alvo)) {
			// The code point then falls through to the number branch: 'A' to Integer gives 65.
			valor = Integer.valueOf((Character) valor);
		}
		if (valor instanceof Number && alvo == Character.class) {
			// Keeps the low 16 bits of the int value: 65 gives 'A'.
			return Character.valueOf((char) ((Number) valor).intValue());
		}
		if (valor instanceof Number && Number.class.isAssignableFrom(alvo)) {
			Number n = (Number) valor;
			// Narrowing follows Java's primitive conversions without error: a Long of 3000000000
			// to Integer gives -1294967296.
			if (alvo == Integer.class) return n.intValue();
			if (alvo == Long.class) return n.longValue();
			if (alvo == Short.class) return n.shortValue();
			if (alvo == Byte.class) return n.byteValue();
			if (alvo == Double.class) return n.doubleValue();
			if (alvo == Float.class) return n.floatValue();
			// Built from toString, so a Double of 0.1 gives 0.1 rather than its binary expansion;
			// other Number targets give null.
			if (alvo == java.math.BigDecimal.class) return new java.math.BigDecimal(n.toString());
			return null;
		}
		if (alvo == XMLGregorianCalendar.class && (valor instanceof Date || valor instanceof Calendar)) {
			GregorianCalendar c = new GregorianCalendar();
			c.setTime(valor instanceof Date ? (Date) valor : ((Calendar) valor).getTime());
			try {
				return DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
			} catch (DatatypeConfigurationException e) {
				return null;
			}
		}
		if (valor instanceof XMLGregorianCalendar) {
			GregorianCalendar c = ((XMLGregorianCalendar) valor).toGregorianCalendar();
			// Goes to a Date when the target accepts one, otherwise to the GregorianCalendar
			// itself when accepted, else null.
			return alvo.isAssignableFrom(Date.class) ? c.getTime() : alvo.isInstance(c) ? c : null;
		}
		if (valor instanceof Calendar && alvo.isAssignableFrom(Date.class)) {
			return ((Calendar) valor).getTime();
		}
		return null;
	}

	private static boolean isSimples(Class<?> tipo) {
		// Primitives are excluded, since null cannot be passed to their setters.
		return !tipo.isPrimitive() && (tipo == String.class || Number.class.isAssignableFrom(tipo) || tipo == Boolean.class
				|| tipo.isEnum() || Date.class.isAssignableFrom(tipo) || tipo == XMLGregorianCalendar.class || tipo == byte[].class);
	}

	private static Class<?> box(Class<?> tipo) {
		if (!tipo.isPrimitive()) return tipo;
		if (tipo == int.class) return Integer.class;
		if (tipo == long.class) return Long.class;
		if (tipo == boolean.class) return Boolean.class;
		if (tipo == double.class) return Double.class;
		if (tipo == float.class) return Float.class;
		if (tipo == short.class) return Short.class;
		if (tipo == byte.class) return Byte.class;
		// Any other primitive is taken as char; setter parameter types, the only input here, are
		// never void.
		return Character.class;
	}

}
