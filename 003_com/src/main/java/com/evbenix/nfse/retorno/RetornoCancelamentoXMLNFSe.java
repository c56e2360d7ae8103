/*
 * Builds the XML return for an NFSe cancellation and hands it to the integration layer. The same
 * per-municipality setting used by the other return handlers chooses the builder. When the setting
 * is on, retornar assembles a DOM by hand from document, issuer and cancellation fields. When it
 * is off, a type factory selected for the issuer produces the document. Both paths convert the
 * document to a string with FilaScanner and send it through IntegrationFactory, together with the
 * key, document number, series with its leading prefix stripped, the XML extension and the
 * cancellation's queue.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoCancelamento;
import com.evbenix.sped.util.ERPUtil;

import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

public class RetornoCancelamentoXMLNFSe extends RetornoCancelamento {

	private static final Logger logger = Logger
			.getLogger(RetornoCancelamentoXMLNFSe.class);

	public RetornoCancelamentoXMLNFSe(Cancelamento<IDocumento> cancelamento) {
		super(cancelamento);
	}

	@Override
	public void retornar() {
		Cancelamento<?> cancelamento = getCancelamento();
		Document document;
		Element elemento;

		
		// Only a setting value of "true" in any letter case enables the hand-built DOM. Any other
		// value, or none, uses the factory-built document.
		String propriedadeMontagemAutomatica = ConfiguracaoNFSe.retornarPropriedade(
				String.valueOf(cancelamento.getEmitente().getCodigoMunicipio()),
				StringDecoder.decode(""));

		if (propriedadeMontagemAutomatica != null && Boolean.valueOf(propriedadeMontagemAutomatica)) {
			try {
				// A fresh, empty document gets one root element. Every field below becomes a child
				// of that root, in a fixed order.
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				elemento = document.createElement(StringDecoder.decode(""));
				document.appendChild(elemento);

				// Number, series and both keys are read after casting the document to NFSe.
				Element nNFe = document.createElement(StringDecoder.decode(""));
				nNFe.setTextContent(Long.toString(((NFSe)cancelamento.getDocumento()).getNumeroDocumento()));
				elemento.appendChild(nNFe);

				Element serieNFe = document.createElement(StringDecoder.decode(""));
				serieNFe.setTextContent(((NFSe)cancelamento.getDocumento()).getSerie());
				elemento.appendChild(serieNFe);

				Element chaveNFe = document.createElement(StringDecoder.decode(""));
				chaveNFe.setTextContent(((NFSe)cancelamento.getDocumento()).getChave());
				elemento.appendChild(chaveNFe);

				Element nNFSe = document.createElement(StringDecoder.decode(""));
				nNFSe.setTextContent(Long.toString(((NFSe)cancelamento.getDocumento()).getNumeroNFSe()));
				elemento.appendChild(nNFSe);

				Element chaveNFSe = document.createElement(StringDecoder.decode(""));
				chaveNFSe.setTextContent(((NFSe)cancelamento.getDocumento()).getChaveNFSe());
				elemento.appendChild(chaveNFSe);

				// The element is appended even when there is no issuer. This leaves it empty, so
				// the root always holds the same children in the same order.
				Element cnpj = document.createElement(StringDecoder.decode(""));
				if (cancelamento.getEmitente() != null) {
					String cnpjAux = cancelamento.getEmitente().getCnpj().toString();
					// pad the CNPJ to 14 characters
					cnpjAux = (StringDecoder.decode("").substring(0, 14 - cnpjAux.length())) + cnpjAux;
					// The padding follows the same rule as the URL return. For example, an
					// 11-character CNPJ gets 3 pad characters in front, giving 14.
					cnpj.setTextContent(cnpjAux);
				}
				elemento.appendChild(cnpj);

				Element inscricaoEstadual = document.createElement(StringDecoder.decode(""));
				inscricaoEstadual.setTextContent(cancelamento.getEmitente().getInscricaoEstadual());
				elemento.appendChild(inscricaoEstadual);

				Element codigoMunicipio = document.createElement(StringDecoder.decode(""));
				if (cancelamento.getEmitente().getCodigoMunicipio() != null) {
					codigoMunicipio.setTextContent(cancelamento.getEmitente().getCodigoMunicipio().toString());
				}
				elemento.appendChild(codigoMunicipio);

				// From here on, each optional value gets text only when present. Otherwise its
				// element stays empty but is still appended.
				Element statusSefaz = document.createElement(StringDecoder.decode(""));
				if (cancelamento.getStatusSefaz() != null) {
					statusSefaz.setTextContent(cancelamento.getStatusSefaz());
				}
				elemento.appendChild(statusSefaz);

				Element status = document.createElement(StringDecoder.decode(""));
				if (cancelamento.getDocumento() != null && cancelamento.getDocumento().getStatus() != null) {
					// The numeric code of the document status is written here, and the next
					// element holds the status enum name.
					status.setTextContent(Integer.toString(cancelamento.getDocumento().getStatus().getCode()));
				}
				elemento.appendChild(status);

				Element descricaoStatus = document.createElement(StringDecoder.decode(""));
				if (cancelamento.getDocumento() != null && cancelamento.getDocumento().getStatus() != null && cancelamento.getDocumento().getStatus().name() != null) {
					descricaoStatus.setTextContent(cancelamento.getDocumento().getStatus().name());
				}
				elemento.appendChild(descricaoStatus);

				Element motivo = document.createElement(StringDecoder.decode(""));
				if (cancelamento.getMotivo() != null) {
					motivo.setTextContent(cancelamento.getMotivo());
				}
				elemento.appendChild(motivo);

				Element tipoAmbiente = document.createElement(StringDecoder.decode(""));
				tipoAmbiente.setTextContent(Integer.toString(cancelamento.getTipoAmbiente()));
				elemento.appendChild(tipoAmbiente);

				Element tipoAmbienteStr = document.createElement(StringDecoder.decode(""));
				// The environment label is one of two decoded texts. It is chosen by whether the
				// environment code equals the production code.
				tipoAmbienteStr.setTextContent(cancelamento.getTipoAmbiente() == TipoAmbiente.PRODUCAO.getCode() ? StringDecoder.decode("") : StringDecoder.decode(""));
				elemento.appendChild(tipoAmbienteStr);

				Element dataRecebimento = document.createElement(StringDecoder.decode(""));
				if (cancelamento.getDataRecebimento() != null) {
					dataRecebimento.setTextContent(ERPUtil.formatDate(cancelamento.getDataRecebimento()));
				}
				elemento.appendChild(dataRecebimento);

				Element protocolo = document.createElement(StringDecoder.decode(""));
				if (cancelamento.getProtocolo() != null) {
					protocolo.setTextContent(cancelamento.getProtocolo());
				}
				elemento.appendChild(protocolo);

				// Number and series are also passed to the integration as separate arguments. Each
				// pass of the loop removes one leading character while the series starts with the
				// decoded prefix, so repeated prefixes are all removed.
				String numeroDocumento = String.valueOf(cancelamento.getDocumento().getNumeroDocumento());
				String serie = cancelamento.getDocumento().getSerie();
				while (serie.startsWith(StringDecoder.decode(""))) {
					serie = serie.substring(1);
				}

				// FilaScanner.extractDocument turns the DOM into the string that is sent. The
				// issuer parameters, the cancellation key and the queue travel with it.
				IntegrationFactory.getFactory().sendCancelamentoReturnNFSe(FilaScanner.extractDocument(document),
						cancelamento.getEmitente().getParametro(), cancelamento.getChave(), numeroDocumento,
						serie, IntegrationFactory.EXTENSAO_XML, cancelamento.getFila());
			} catch (ParserConfigurationException e) {
				// A parser configuration failure means nothing is sent. The failure is only
				// logged.
				logger.error(e, e.getCause());
			}
		} else {
			try {
				// The type factory is chosen from a single-entry map that holds the issuer under a
				// decoded key. Its cancellation factory then generates the return document for
				// this cancellation.
				String conteudoNFe = FilaScanner
						.extractDocument(AbstractTypeFactory
								.getFactory(
										Collections
										.singletonMap(
										StringDecoder.decode(""),
										cancelamento.getEmitente()))
										.getCancelamentoFactory()
										.geraDocumentoRetorno(cancelamento));

				// Number and series are prepared exactly as in the hand-built path, so both paths
				// send matching arguments.
				String numeroDocumento = String.valueOf(cancelamento.getDocumento().getNumeroDocumento());
				String serie = cancelamento.getDocumento().getSerie();
				while (serie.startsWith(StringDecoder.decode(""))) {
					serie = serie.substring(1);
				}

				IntegrationFactory.getFactory()
				.sendCancelamentoReturnNFSe(conteudoNFe, cancelamento.getEmitente().getParametro(),
						cancelamento.getChave(), numeroDocumento, serie, IntegrationFactory.EXTENSAO_XML, cancelamento.getFila());
			}catch (ParserConfigurationException e) {
				// Only the exception message is logged, and nothing is sent.
				logger.error(e.getMessage());
			}
		}

	}
}
