package com.evbenix.nfse.danfse.issintel;

import com.evbenix.nfse.danfse.DanfseScriptlet;
import com.evbenix.nfse.util.Util;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * {@link DanfseScriptlet} que adiciona a variável {@code descricaoUfPrestacao}
 * ao relatório.
 */
public class ISSintelScriptlet extends DanfseScriptlet {

	@Override
	protected void addRecursoExtra() throws JRScriptletException {
		// Base resources are set before the UF variable is added.
		super.addRecursoExtra();
		atribuiVariavel("descricaoUfPrestacao", getDescricaoUfPrestacao());
	}

	/**
	 * <p>
	 * Determina o estado em que se enquadra o código presente no campo
	 * {@literal codigoMunicipioPrestacao}. Quando o campo não existir,
	 * é retornada uma string vazia ({@code ""}).
	 * </p>
	 * 
	 * @see #buscarValorCampo(String)
	 * @see {@link Util#getUfByCodigoIBGE(int)}
	 * @return descrição referente à unidade federativa do código IBGE da cidade
	 *         presente no campo {@literal codigoMunicipioPrestacao}
	 */
	protected String getDescricaoUfPrestacao() {
		String codigoMunicipio = buscarValorCampo("codigoMunicipioPrestacao");

		String descricaoUf;
		// Only a null field yields "". A blank or non-numeric code reaches the lookup as 0 through
		// toInt.
		if (codigoMunicipio == null) {
			descricaoUf = "";
		} else {
			descricaoUf = Util.getUfByCodigoIBGE(NumberUtils.toInt(codigoMunicipio));
		}

		return descricaoUf;
	}

}
