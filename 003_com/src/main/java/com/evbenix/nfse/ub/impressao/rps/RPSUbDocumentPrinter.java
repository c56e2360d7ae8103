package com.evbenix.nfse.ub.impressao.rps;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.ub.impressao.NFSeUBDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import org.apache.xpath.XPathAPI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reuses the parent's parameter building, then rereads everything, takes the totals from the
 * extended data and prints from the sent XML.
 */
public class RPSUbDocumentPrinter extends NFSeUBDocumentPrinter {

	private static final Logger LOGGER = Logger.getLogger(RPSUbDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento doc) {
		// The parent already fills every key set below and reads its totals from getXmlDadosNFSe.
		// A TransformerException there propagates before any of this runs. The puts below
		// overwrite the parent's values.
		Map<String, Object> map = super.criaParametrosAdicionais(doc);

		/**
		 * Concatena o CNPJ/CPF com 0 (zeros), no caso de não possuir todos os dígitos.
		 */
		final String prestador = "00000000000000", cnpj = String.valueOf(doc.getEmitente().getCnpj());
		// Same 14-digit left pad as the parent. More than 14 characters throws.
		map.put("cpfCnpjEmitente",
				new StringBuilder(String.valueOf(prestador.substring(0, (14 - cnpj.length())))).append(cnpj).toString());

		/**
		 * Altera a formatação do texto do logradouro do emitente para todas as letras
		 * em maiúsculas.
		 */
		map.put("logradouroEmitente", String.valueOf(doc.getEmitente().getLogradouro()).toUpperCase());

		/**
		 * Altera a formatação do texto do bairro do emitente para todas as letras em maiúsculas.
		 */
		map.put("bairroEmitente", String.valueOf(doc.getEmitente().getBairro()).toUpperCase());

		/**
		 * Altera a formatação do texto do CEP do emitente, convertendo o número para o
		 * formato texto.
		 */
		map.put("cepEmitente", String.valueOf(doc.getEmitente().getCep()));

		/**
		 * Atribuindo o nome do município do emitente no padrão que o layout precisa.
		 */
		map.put("municipioEmitente", doc.getEmitente().getMunicipio());

		/**
		 * Atribuindo a UF a partir do cadastro do emitente e converte para o nome.
		 */
		map.put("siglaUfEmitente", Util.getDescricaoUF(doc.getEmitente().getUf()));

		// This cast and the ones below throw ClassCastException for an IDocumento that is not an
		// NFSe.
		map.put("SemValorFiscal", ((NFSe) doc).getAmbiente() == TipoAmbiente.HOMOLOGACAO.getCode());

		/**
		 * Parâmetro atribui um marcador quando a NFS-e está cancelada.
		 */
		map.put("cancelado", ((NFSe) doc).getStatus() == DocumentoStatus.CANCELADO);

		/**
		 * Código do Municipio.
		 */
		map.put("CODIGO_MUNICIPIO", doc.getEmitente().getCodigoMunicipio());

		map.put("MunicipioTomador", ((NFSe) doc).getMunicipioTomador());

		map.put("MunicipioPrestacao", ((NFSe) doc).getMunicipioPrestacao());

		map.put("MunicipioPrestador", ((NFSe) doc).getEmitente().getMunicipio());

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		Document dom;
		try {

			/**
			 * Pega descrição do RPS.
			 */
			// Recusa DOCTYPE para não resolver entidades externas.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// These are the same bytes getXmlImpressao returns, so the description matches the
			// printed data. If the parse fails, only a log entry is added.
			dom = db.parse(new ByteArrayInputStream(doc.getDadosEnvio()));

			String desc = dom.getElementsByTagName("DescricaoRPS").item(0) != null
					? dom.getElementsByTagName("DescricaoRPS").item(0).getTextContent()
					: "";

			if ((!desc.isEmpty()) && (!desc.equalsIgnoreCase(""))) {
				map.put("descricaoRPS", desc);
			}

			/**
			 * Se bairro não for nulo assume o descrito no xml na TAG BairroTomador
			 */
			String bairro = dom.getElementsByTagName("BairroTomador").item(0) != null
					? dom.getElementsByTagName("BairroTomador").item(0).getTextContent()
					: "";

			if ((!bairro.isEmpty()) && (!bairro.equalsIgnoreCase(""))) {
				map.put("BairroTomador", bairro);
			}

		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}

		try {

			/**
			 * Valor total das deduções (é a soma dos totais das deduções).
			 */
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The totals come from getDadosExtendidos, not from the NFS-e XML the parent read. If
			// this parse fails, the parent's totals stay in the map.
			dom = db.parse(new ByteArrayInputStream(doc.getDadosExtendidos()));

			Double valorTotalDeducoes = Util.getTotal(XPathAPI.selectNodeList(dom, "*//Deducoes/Deducao"),
					"ValorDeduzir");
			map.put("valorTotalDeducoes", valorTotalDeducoes);

			/**
			 * Valor total da NFS-e (é a soma dos totais de todos os itens).
			 */
			Double valorTotalNFSe = Util.getTotal(XPathAPI.selectNodeList(dom, "*//Itens/Item"), "ValorTotal");
			// No rounding is applied: 1000.0 minus 150.0 of deductions gives a baseCalculo of
			// 850.0.
			map.put("valorTotalNFSe", valorTotalNFSe);

			/**
			 * Base total da NFS-e (é a sobtração entre o valor total da NFS-e e o total das
			 * deduções).
			 */
			map.put("baseCalculo", valorTotalNFSe - valorTotalDeducoes);
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}

		return map;
	}

	/**
	 * The report is filled from the data as sent, the same bytes parsed for descricaoRPS.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento doc) {
		return doc.getDadosEnvio();
	}
}
