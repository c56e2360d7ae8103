package com.evbenix.nfse.danfse.bhiss;

import com.evbenix.nfse.danfse.DanfseScriptletAbrasf2;
import com.evbenix.nfse.util.Util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Extensão de {@link DanfseScriptletAbrasf2} feita com base no layout e dados
 * da cidade de Belo Horizonte. Herda toda a estrutura já existente e adiciona
 * informações em campos de acordo com a demanda (ABRASF 2.0).
 */
public class BHISSScriptlet extends DanfseScriptletAbrasf2 {
	/**
	 * Pads country codes to five digits: "105" becomes "00105", so the properties key does not
	 * depend on leading zeros.
	 */
	private static final NumberFormat FORMATO_CODIGO_PAIS = new DecimalFormat(
			"00000");
	/**
	 * Pads city codes to seven digits: "12345" becomes "0012345".
	 */
	private static final NumberFormat FORMATO_CODIGO_CIDADE = new DecimalFormat(
			"0000000");

	/**
	 * <p>
	 * Adiciona as variáveis {@code tomadorPais},
	 * {@code descricaoUfPrestacao} e
	 * {@code descricaoPaisPrestacao}, nessa sequência.
	 * </p>
	 * 
	 * @throws JRScriptletException
	 * @see {@link #getDescricaoUfPrestacao()}
	 * @see {@link #getDescricaoPaisPrestacao()}
	 * @see {@link #getDescricaoTomadorPais()}
	 */
	@Override
	protected void addRecursoExtra() throws JRScriptletException {
		// Base resources are set first, then the three variables below in this order.
		super.addRecursoExtra();

		atribuiVariavel("tomadorPais", getDescricaoTomadorPais());
		atribuiVariavel("descricaoUfPrestacao", getDescricaoUfPrestacao());
		atribuiVariavel("descricaoPaisPrestacao", getDescricaoPaisPrestacao());
	}

	/**
	 * <p>
	 * Recupera a string correspondente ao país do código presente no campo
	 * {@literal tomadorPais}. Quando o campo não existir, é retornada
	 * uma string vazia ({@code ""}).
	 * </p>
	 * 
	 * @see #buscarValorCampo(String)
	 * @see #getValorPropriedadePorNome(String, String, String, String)
	 * @return descrição textual do país configurada para
	 *         {@link #codigoCidade} nas propriedades {@literal paisesBacen},
	 *         para o código recuperado do campo {@literal tomadorPais}
	 */
	protected String getDescricaoTomadorPais() {
		String codigoPais = buscarValorCampo("tomadorPais");

		String descricaoPais;
		if (codigoPais == null) {
			descricaoPais = "";
		} else {
			// A code with no key in "paisesBacen" for this city yields "".
			descricaoPais = getValorPropriedadePorNome(codigoCidade,
					"paisesBacen", formatarCodigo(codigoPais, FORMATO_CODIGO_PAIS),
					"");
		}

		return descricaoPais;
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
		if (codigoMunicipio == null) {
			descricaoUf = "";
		} else {
			// A non-numeric code becomes 0 through toInt before the UF lookup. Only a null field
			// gives "".
			descricaoUf = Util.getUfByCodigoIBGE(NumberUtils.toInt(codigoMunicipio));
		}

		return descricaoUf;
	}

	/**
	 * <p>
	 * Identifica o país do código presente no campo
	 * {@literal codigoMunicipioPrestacao}. A função avalia o código a partir do
	 * arquivo de mapeamento correspondente às cidades do IBGE.
	 * </p>
	 * <ul>
	 * <li>Brasil: Quando o valor mapeado for diferente de 0099999 e 9999999, é
	 * atribuído como localização o país Brasil.</li>
	 * <li>Exterior: Quando o código estiver ausente ou o valor mapeado for um
	 * dos indicados no item anterior, o país é considerado como exterior.</li>
	 * </ul>
	 * 
	 * @see #buscarValorCampo(String)
	 * @see #getValorPropriedadePorCaminho(String, String, String, String)
	 * @return {@code "Brasil"} ou {@code "Exterior"}
	 */
	protected String getDescricaoPaisPrestacao() {
		String codigoPais = buscarValorCampo("codigoMunicipioPrestacao");

		String descricaoCodigo;
		if (codigoPais == null) {
			descricaoCodigo = null;
		} else {
			// An unmapped code returns "" rather than null, so it is reported as Brasil. Only an
			// absent field, "0099999" or "9999999" gives Exterior.
			descricaoCodigo = getValorPropriedadePorCaminho("cidadesIbge",
					"cidadesIbge.properties",
					formatarCodigo(codigoPais, FORMATO_CODIGO_CIDADE), "");
		}

		String descricaoPais;
		if (descricaoCodigo == null || "0099999".equals(descricaoCodigo)
				|| "9999999".equals(descricaoCodigo)) {
			descricaoPais = "Exterior";
		} else {
			descricaoPais = "Brasil";
		}

		return descricaoPais;
	}

	/**
	 * Null, blank or non-numeric codes become 0 through toLong and so format as all zeros: "abc"
	 * becomes "00000".
	 */
	private String formatarCodigo(String codigo, NumberFormat formato) {
		return formato.format(NumberUtils.toLong(codigo));
	}
}
