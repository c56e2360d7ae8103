/*
 * Points the shared emitter entry-parameter queries at the NFe TO class. It supplies "NFe" as the
 * product key that getParametroByCodigo filters on.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.to.ParametroEmitenteEntradaNFeTO;

public class ParametroEmitenteEntradaNFeJPADAO extends ParametroEmitenteEntradaJPADAO {

	@Override
	public ParametroEmitenteEntrada newInstance() {
		return new ParametroEmitenteEntradaNFeTO();
	}

	@Override
	public Class<?> getClassParametroEmitenteEntradaTO() {
		return ParametroEmitenteEntradaNFeTO.class;
	}
	
	@Override
	public String getProductName() {
		return PROD_NAME;
	}

	private static final String PROD_NAME = "NFe";
}
