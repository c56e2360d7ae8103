/*
 * Adapts an iterator of DadosResumidosNFSe to JasperReports: each next() call advances the
 * iterator and keeps the current bean, and getFieldValue reads a report field by reflectively
 * calling that bean's getter named after the field.
 */
package com.evbenix.nfse.ws.services.model;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class DadosResumidosNFSeDataSource implements JRDataSource {

	private final Iterator<DadosResumidosNFSe> it;
	private DadosResumidosNFSe nfe;

	public DadosResumidosNFSeDataSource(Iterator<DadosResumidosNFSe> it) {
		this.it = it;
	}

	@Override
	public Object getFieldValue(JRField field) throws JRException {

		try {
			// Needs a prior next() that returned true, since nfe starts null; every reflection
			// failure is rethrown wrapped in JRException.
			Object o = nfe.getClass().getMethod(getMethodName(field)).invoke(nfe);
			if (o instanceof Character) {
				o = o.toString();
			}

			return o;

		} catch (IllegalAccessException e) {
			throw new JRException(e);
		} catch (InvocationTargetException e) {
			throw new JRException(e);
		} catch (NoSuchMethodException e) {
			throw new JRException(e);
		}
	}

	@Override
	public boolean next() throws JRException {
		if (it.hasNext()) {
			nfe = it.next();
			return true;
		}

		return false;
	}

	private String getMethodName(JRField field) {

		String setOrGet = "get";

		if (field.getClass().equals(Boolean.class)) {
			setOrGet = "is";
		}

		// For a field named numeroNFse this builds getNumeroNFse.
		return setOrGet + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
	}
}
