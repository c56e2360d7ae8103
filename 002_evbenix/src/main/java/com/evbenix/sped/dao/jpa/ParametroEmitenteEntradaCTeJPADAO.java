/*
 * Points the shared emitter entry-parameter queries at the CTe TO class. It supplies "CTe" as the
 * product key that getParametroByCodigo filters on.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.to.ParametroEmitenteEntradaCTeTO;

public class ParametroEmitenteEntradaCTeJPADAO extends ParametroEmitenteEntradaJPADAO {

	@Override
	public ParametroEmitenteEntrada newInstance() {
		return new ParametroEmitenteEntradaCTeTO();
	}

	@Override
	public Class<?> getClassParametroEmitenteEntradaTO() {
		return ParametroEmitenteEntradaCTeTO.class;
	}

	@Override
	public String getProductName() {
		return PROD_NAME;
	}
	
	private static final String PROD_NAME = "CTe";
}
