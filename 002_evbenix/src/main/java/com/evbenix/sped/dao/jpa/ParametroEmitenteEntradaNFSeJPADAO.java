/*
 * Points the shared emitter entry-parameter queries at the NFSe TO class. It supplies "NFSe" as
 * the product key that getParametroByCodigo filters on.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.to.ParametroEmitenteEntradaNFSeTO;

public class ParametroEmitenteEntradaNFSeJPADAO extends ParametroEmitenteEntradaJPADAO {

	@Override
	public ParametroEmitenteEntrada newInstance() {
		return new ParametroEmitenteEntradaNFSeTO();
	}

	@Override
	public Class<?> getClassParametroEmitenteEntradaTO() {
		return ParametroEmitenteEntradaNFSeTO.class;
	}
	
	@Override
	public String getProductName() {
		return PROD_NAME;
	}

	private static final String PROD_NAME = "NFSe";
}
