/*
 * Serializes one emitente and its related configuration into a single XML document and writes it
 * as one entry of a zip stream supplied by the caller. The root element carries the emitente's
 * codigo and active flag. Under it come a data block, which includes the logo read from the
 * attachment DAO, and then optional blocks for ParametroEmitente, e-mail parameters and
 * incoming-document e-mail parameters, each added only when its source object is non-null. The
 * e-mail and incoming-document parameters are fetched through AbstractDAOFactory by the emitente's
 * codigo, so a working factory must be available when exportar runs. All element, attribute and
 * entry names come from StringDecoder at runtime.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

/**
 * Exporter built around one Emitente: the caller constructs it and then passes exportar the zip
 * stream to write into.
 */
public class ExportadorEmitente implements IExportador {

	/**
	 * Source of every value written and of the codigo used as the key for the three DAO lookups;
	 * set once by the constructor.
	 */
	private final Emitente emitente;
	private static final Logger logger = Logger.getLogger(ExportadorEmitente.class);

	/**
	 * Stores the emitente without checking it; a null emitente only surfaces when exportar
	 * dereferences it, and that exception is caught and logged there.
	 */
	public ExportadorEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	/**
	 * Returns null: this exporter yields no Fila set, only the XML entry written by exportar.
	 */
	@Override
	public Set<Fila> getFila() {
		return null;
	}

	/**
	 * Builds the DOM tree top-down, serializes it and writes it as one zip entry named from the
	 * emitente's CNPJ. Every exception inside is logged and swallowed, so the caller gets no
	 * failure signal. It may then find no entry, or a partly written one if the failure happens
	 * during the write.
	 */
	@Override
	public void exportar(ZipOutputStream zipOutputStream) {

		try {

			// A fresh factory and builder are created on each call; the new Document owns every
			// element created below, so all elements must come from documentMigracao to be
			// attached to this tree.
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document documentMigracao = documentBuilder.newDocument();
			/**
			 * root elements
			 */
			Element rootElement = documentMigracao.createElement(StringDecoder.decode(""));
			// The root is attached first because a DOM Document accepts only one document element;
			// every other block hangs under it.
			documentMigracao.appendChild(rootElement);
			/**
			 * codigo e ativo do emitente
			 */
			rootElement.setAttribute(StringDecoder.decode(""), emitente.getCodigo() + "");
			// The active flag is written as one of two decoded constants, chosen by isAtivo().
			rootElement.setAttribute(StringDecoder.decode(""), emitente.isAtivo() ? StringDecoder.decode("") : StringDecoder.decode(""));

			/**
			 * dados do emitente
			 */
			Element emitenteElement = documentMigracao.createElement(StringDecoder.decode(""));

			// Razão social, fantasia and CNPJ are set unconditionally and appended first, in that
			// order, so they always lead the data block.
			Element razaoSocialElement = documentMigracao.createElement(StringDecoder.decode(""));
			razaoSocialElement.setTextContent(emitente.getRazaoSocial());

			Element fantasiaSocialElement = documentMigracao.createElement(StringDecoder.decode(""));
			fantasiaSocialElement.setTextContent(emitente.getFantasia());

			Element cnpjElement = documentMigracao.createElement(StringDecoder.decode(""));
			cnpjElement.setTextContent(emitente.getCnpj() + "");

			XMLUtil.append(emitenteElement, razaoSocialElement, fantasiaSocialElement, cnpjElement);

			// The state registration element is left out entirely when the value is null, unlike
			// the address fields below, which always produce an element.
			if (emitente.getInscricaoEstadual() != null) {
				Element inscricaoElement = documentMigracao.createElement(StringDecoder.decode(""));
				inscricaoElement.setTextContent(emitente.getInscricaoEstadual());

				XMLUtil.append(emitenteElement, inscricaoElement);

			}

			// Each address element is created and later appended even when its value is null, so
			// it then appears with no text; for CEP, UF and municipality code only null is tested.
			Element cepElement = documentMigracao.createElement(StringDecoder.decode(""));
			if (emitente.getCep() != null)
				cepElement.setTextContent(emitente.getCep() + "");

			Element ufElement = documentMigracao.createElement(StringDecoder.decode(""));
			if (emitente.getUf() != null)
				ufElement.setTextContent(emitente.getUf() + "");

			Element municipioCodigoElement = documentMigracao.createElement(StringDecoder.decode(""));
			if (emitente.getCodigoMunicipio() != null)
				municipioCodigoElement.setTextContent(emitente.getCodigoMunicipio() + "");

			Element municipioElement = documentMigracao.createElement(StringDecoder.decode(""));
			// Municipality, bairro and logradouro get text only when non-null and of non-zero
			// length; otherwise their elements stay without text.
			if (emitente.getMunicipio() != null && !emitente.getMunicipio().isEmpty())
				municipioElement.setTextContent(emitente.getMunicipio());

			Element bairroElement = documentMigracao.createElement(StringDecoder.decode(""));
			if (emitente.getBairro() != null && !emitente.getBairro().isEmpty())
				bairroElement.setTextContent(emitente.getBairro());

			Element lorgadouroElement = documentMigracao.createElement(StringDecoder.decode(""));
			if (emitente.getLogradouro() != null && !emitente.getLogradouro().isEmpty())
				lorgadouroElement.setTextContent(emitente.getLogradouro());

			// The address elements follow the optional state registration, so their position in
			// the block shifts by one when it is absent.
			XMLUtil.append(emitenteElement, cepElement, ufElement, municipioCodigoElement, municipioElement, bairroElement, lorgadouroElement);

			// Reads the emitente's attachment record by codigo. If the lookup returns null, the
			// next line throws, the catch at the end logs it, and no zip entry is written for this
			// emitente.
			AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());

			// The logo element is added only for a non-empty byte array. It is appended after the
			// address fields, so it becomes the last child of the data block.
			if (anexoEmitente.getLogo() != null && anexoEmitente.getLogo().length > 0) {
				Element logoEmitenteElement = documentMigracao.createElement(StringDecoder.decode(""));
				// The logo travels as text: Arrays.toString gives a bracketed decimal list, for
				// example bytes {12, -3} become "[12, -3]". Two regex replacements with decoded
				// patterns then rewrite that string, and negative byte values keep their sign.
				logoEmitenteElement.setTextContent(Arrays.toString(anexoEmitente.getLogo()).replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode("")));
				XMLUtil.append(emitenteElement, logoEmitenteElement);
			}
			/**
			 * CONDICIONA AS TAGS AO ELEMENTO RAIZ
			 */
			XMLUtil.append(rootElement, emitenteElement);

			/**
			 * parametros do emitente
			 */
			ParametroEmitente parametroEmitente = emitente.getParametro();
			// The whole parameters block is omitted when the emitente has no ParametroEmitente.
			// Inside it, only the offline export directory and the optional return settings are
			// null-checked.
			if (parametroEmitente != null) {
				Element parametrosElement = documentMigracao.createElement(StringDecoder.decode(""));

				Element tempoFormacaoLoteElement = documentMigracao.createElement(StringDecoder.decode(""));
				tempoFormacaoLoteElement.setTextContent(parametroEmitente.getTempoFormacaoLote() + "");

				Element tempoConsultaStatusElement = documentMigracao.createElement(StringDecoder.decode(""));
				tempoConsultaStatusElement.setTextContent(parametroEmitente.getTempoConsultaStatus() + "");

				Element tempoContingenciaElement = documentMigracao.createElement(StringDecoder.decode(""));
				tempoContingenciaElement.setTextContent(parametroEmitente.getTempoContingencia() + "");

				Element tempoContingenciaLoteElement = documentMigracao.createElement(StringDecoder.decode(""));
				tempoContingenciaLoteElement.setTextContent(parametroEmitente.getTempoContingenciaLote() + "");

				Element autorizadoScanElement = documentMigracao.createElement(StringDecoder.decode(""));
				// The SCAN, DPEC and offline-integration booleans are each encoded as one of two
				// decoded constants, in the same way as the root's active flag.
				autorizadoScanElement.setTextContent(parametroEmitente.isScan() ? StringDecoder.decode("") : StringDecoder.decode(""));

				Element emistirDPECElement = documentMigracao.createElement(StringDecoder.decode(""));
				emistirDPECElement.setTextContent(parametroEmitente.isDpec() ? StringDecoder.decode("") : StringDecoder.decode(""));

				Element tipoAmbienteElement = documentMigracao.createElement(StringDecoder.decode(""));
				tipoAmbienteElement.setTextContent(parametroEmitente.getTipoAmbiente() + "");

				Element schemaPackageElement = documentMigracao.createElement(StringDecoder.decode(""));
				schemaPackageElement.setTextContent(parametroEmitente.getSchemaPackage());

				Element usuarioUrlElement = documentMigracao.createElement(StringDecoder.decode(""));
				usuarioUrlElement.setTextContent(parametroEmitente.getUsuarioUrl());

				Element senhaUrlElement = documentMigracao.createElement(StringDecoder.decode(""));
				senhaUrlElement.setTextContent(parametroEmitente.getSenhaUrl());

				Element motivoContingenciaElement = documentMigracao.createElement(StringDecoder.decode(""));
				motivoContingenciaElement.setTextContent(parametroEmitente.getMotivoContingencia());

				Element motivoContingenciaDpecElement = documentMigracao.createElement(StringDecoder.decode(""));
				motivoContingenciaDpecElement.setTextContent(parametroEmitente.getMotivoContingenciaDpec());

				Element metodoIntegracaoElement = documentMigracao.createElement(StringDecoder.decode(""));
				metodoIntegracaoElement.setTextContent(parametroEmitente.getFormaIntegracao());

				Element integracaoOffLineElement = documentMigracao.createElement(StringDecoder.decode(""));
				integracaoOffLineElement.setTextContent(parametroEmitente.isIntegracaoOffLine() ? StringDecoder.decode("") : StringDecoder.decode(""));

				// The offline export directory element is always appended, but it gets text only
				// when the directory is non-null.
				Element diretorioExportacaoOffLineElement = documentMigracao.createElement(StringDecoder.decode(""));
				if (parametroEmitente.getDiretorioExportacaoOffLine() != null)
					diretorioExportacaoOffLineElement.setTextContent(parametroEmitente.getDiretorioExportacaoOffLine());

				// These fifteen fixed children are appended before any optional return setting, so
				// the optional ones always follow the offline directory.
				XMLUtil.append(parametrosElement, tempoFormacaoLoteElement, tempoConsultaStatusElement, tempoContingenciaElement, tempoContingenciaLoteElement, autorizadoScanElement, emistirDPECElement, tipoAmbienteElement, schemaPackageElement, usuarioUrlElement, senhaUrlElement, motivoContingenciaElement, motivoContingenciaDpecElement, metodoIntegracaoElement, integracaoOffLineElement, diretorioExportacaoOffLineElement);

				/**
				 * CAMPOS AUTORIZAÇÃO
				 */
				/**
				 * se o diretorio de retorno for setado
				 */
				if (parametroEmitente.getDiretorioRetorno() != null && !parametroEmitente.getDiretorioRetorno().equals(StringDecoder.decode(""))) {

					// Each optional return directory or URL is added with appendChild only when it
					// is non-null and differs from the decoded comparison string; otherwise no
					// element is written for it at all.
					Element diretorioRetornoElement = documentMigracao.createElement(StringDecoder.decode(""));
					diretorioRetornoElement.setTextContent(parametroEmitente.getDiretorioRetorno());
					parametrosElement.appendChild(diretorioRetornoElement);

				}

				if (parametroEmitente.getUrlRetornoAutorizada() != null && !parametroEmitente.getUrlRetornoAutorizada().equals(StringDecoder.decode(""))) {

					Element urlRetornoAutorizadaElement = documentMigracao.createElement(StringDecoder.decode(""));
					urlRetornoAutorizadaElement.setTextContent(parametroEmitente.getUrlRetornoAutorizada());
					parametrosElement.appendChild(urlRetornoAutorizadaElement);

				}

				if (parametroEmitente.getUrlRetornoRejeitada() != null && !parametroEmitente.getUrlRetornoRejeitada().equals(StringDecoder.decode(""))) {

					Element urlRetornoRejeitadaElement = documentMigracao.createElement(StringDecoder.decode(""));
					urlRetornoRejeitadaElement.setTextContent(parametroEmitente.getUrlRetornoRejeitada());
					parametrosElement.appendChild(urlRetornoRejeitadaElement);

				}

				if (parametroEmitente.getUrlErroGeracaoArquivoEnvio() != null && !parametroEmitente.getUrlErroGeracaoArquivoEnvio().equals(StringDecoder.decode(""))) {

					Element urlErroGeracaoArquivoEnvioElement = documentMigracao.createElement(StringDecoder.decode(""));
					urlErroGeracaoArquivoEnvioElement.setTextContent(parametroEmitente.getUrlErroGeracaoArquivoEnvio());
					parametrosElement.appendChild(urlErroGeracaoArquivoEnvioElement);

				}

				/**
				 * CAMPOS DENEGACAO
				 */
				if (parametroEmitente.getUrlRetornoDenegada() != null && !parametroEmitente.getUrlRetornoDenegada().equals(StringDecoder.decode(""))) {

					Element urlRetornoDenegadaElement = documentMigracao.createElement(StringDecoder.decode(""));
					urlRetornoDenegadaElement.setTextContent(parametroEmitente.getUrlRetornoDenegada());
					parametrosElement.appendChild(urlRetornoDenegadaElement);

				}

				/**
				 * CAMPOS CANCELAMENTO
				 */
				if (parametroEmitente.getUrlRetornoCancelada() != null && !parametroEmitente.getUrlRetornoCancelada().equals(StringDecoder.decode(""))) {

					Element urlRetornoCanceladaElement = documentMigracao.createElement(StringDecoder.decode(""));
					urlRetornoCanceladaElement.setTextContent(parametroEmitente.getUrlRetornoCancelada());
					parametrosElement.appendChild(urlRetornoCanceladaElement);

				}

				if (parametroEmitente.getUrlErroGeracaoArquivoCancelamento() != null && !parametroEmitente.getUrlErroGeracaoArquivoCancelamento().equals(StringDecoder.decode(""))) {

					Element urlErroGeracaoArquivoCancelamentoElement = documentMigracao.createElement(StringDecoder.decode(""));
					urlErroGeracaoArquivoCancelamentoElement.setTextContent(parametroEmitente.getUrlErroGeracaoArquivoCancelamento());
					parametrosElement.appendChild(urlErroGeracaoArquivoCancelamentoElement);

				}

				/**
				 * CAMPOS INUTILIZACAO
				 */
				if (parametroEmitente.getUrlRetornoInutilizacao() != null && !parametroEmitente.getUrlRetornoInutilizacao().equals(StringDecoder.decode(""))) {

					Element urlRetornoInutilizacaoElement = documentMigracao.createElement(StringDecoder.decode(""));
					urlRetornoInutilizacaoElement.setTextContent(parametroEmitente.getUrlRetornoInutilizacao());
					parametrosElement.appendChild(urlRetornoInutilizacaoElement);

				}

				if (parametroEmitente.getUrlErroInutilizacao() != null && !parametroEmitente.getUrlErroInutilizacao().equals(StringDecoder.decode(""))) {

					Element urlErroInutilizacaoElement = documentMigracao.createElement(StringDecoder.decode(""));
					urlErroInutilizacaoElement.setTextContent(parametroEmitente.getUrlErroInutilizacao());
					parametrosElement.appendChild(urlErroInutilizacaoElement);

				}

				// The parameters block is attached after the data block, so the root's children
				// keep the order: data, parameters, e-mail, incoming-document e-mail.
				XMLUtil.append(rootElement, parametrosElement);
			}

			// The e-mail settings are not read from the emitente object but fetched separately by
			// codigo; a null result skips the whole e-mail block.
			ParametroEmail parametroEmail = AbstractDAOFactory.getFactory().getParametroEmailDAO().getParametroByCodigo(emitente.getCodigo());

			if (parametroEmail != null) {
				Element emailElement = documentMigracao.createElement(StringDecoder.decode(""));

				Element servidorElement = documentMigracao.createElement(StringDecoder.decode(""));
				servidorElement.setTextContent(parametroEmail.getServidor());

				Element portaElement = documentMigracao.createElement(StringDecoder.decode(""));
				portaElement.setTextContent(parametroEmail.getPorta() + "");

				Element protocoloEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
				protocoloEmailElement.setTextContent(parametroEmail.getProtocolo() + "");

				// Server, port and protocol are always the first three children; the user and
				// password are appended directly after them, each only when non-null.
				XMLUtil.append(emailElement, servidorElement, portaElement, protocoloEmailElement);

				if (parametroEmail.getUsuario() != null) {
					Element usuarioEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
					usuarioEmailElement.setTextContent(parametroEmail.getUsuario());
					emailElement.appendChild(usuarioEmailElement);
				}

				if (parametroEmail.getSenha() != null) {
					Element senhaEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
					senhaEmailElement.setTextContent(parametroEmail.getSenha());
					emailElement.appendChild(senhaEmailElement);
				}

				// The SSL, TLS and confirmation flags are created here but attached only by the
				// final append below, so they come after the optional credentials.
				Element useSSLEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
				useSSLEmailElement.setTextContent(parametroEmail.isSSL() ? StringDecoder.decode("") : StringDecoder.decode(""));

				Element useTLSEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
				useTLSEmailElement.setTextContent(parametroEmail.isTLS() ? StringDecoder.decode("") : StringDecoder.decode(""));

				Element confirmaRecebimentoElement = documentMigracao.createElement(StringDecoder.decode(""));
				confirmaRecebimentoElement.setTextContent(parametroEmail.isConfirmaRecebimento() ? StringDecoder.decode("") : StringDecoder.decode(""));

				Element confirmaLeituraElement = documentMigracao.createElement(StringDecoder.decode(""));
				confirmaLeituraElement.setTextContent(parametroEmail.isConfirmaLeitura() ? StringDecoder.decode("") : StringDecoder.decode(""));

				// The production-send group is created empty here. The append below fills it with
				// the active flag and the sender, alias, blind-copy, title, body and send-type
				// values.
				Element enviarProducaoElement = documentMigracao.createElement(StringDecoder.decode(""));
				Element ativoEnvioDocumentoEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
				ativoEnvioDocumentoEmailElement.setTextContent(parametroEmail.isAtivo() ? StringDecoder.decode("") : StringDecoder.decode(""));

				Element remetenteEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
				remetenteEmailElement.setTextContent(parametroEmail.getRemetente());

				Element apelidoRemetenteEmailEnvioElement = documentMigracao.createElement(StringDecoder.decode(""));
				apelidoRemetenteEmailEnvioElement.setTextContent(parametroEmail.getApelidoRemetenteEnvio());

				Element ccoEnvioElement = documentMigracao.createElement(StringDecoder.decode(""));
				ccoEnvioElement.setTextContent(parametroEmail.getCcoEnvio());

				Element tituloEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
				tituloEmailElement.setTextContent(parametroEmail.getTitulo());

				Element textoEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
				textoEmailElement.setTextContent(parametroEmail.getTexto());

				Element tipoEnvioEmailElement = documentMigracao.createElement(StringDecoder.decode(""));
				tipoEnvioEmailElement.setTextContent(parametroEmail.getTipoEnvio() + "");

				XMLUtil.append(enviarProducaoElement, ativoEnvioDocumentoEmailElement, remetenteEmailElement, apelidoRemetenteEmailEnvioElement, ccoEnvioElement, tituloEmailElement, textoEmailElement, tipoEnvioEmailElement);

				// The cancellation group mirrors the production group but has no send-type child.
				Element enviarCancelamentoElement = documentMigracao.createElement(StringDecoder.decode(""));

				Element ativoCancelamentoElement = documentMigracao.createElement(StringDecoder.decode(""));
				ativoCancelamentoElement.setTextContent(parametroEmail.isAtivoCancelamento() ? StringDecoder.decode("") : StringDecoder.decode(""));

				Element remetenteCancelamentoElement = documentMigracao.createElement(StringDecoder.decode(""));
				remetenteCancelamentoElement.setTextContent(parametroEmail.getRemetenteCancelamento());

				Element apelidoRemetenteEmailCancelamentoElement = documentMigracao.createElement(StringDecoder.decode(""));
				apelidoRemetenteEmailCancelamentoElement.setTextContent(parametroEmail.getApelidoRemetenteCancelamento());

				Element ccoCancelElement = documentMigracao.createElement(StringDecoder.decode(""));
				ccoCancelElement.setTextContent(parametroEmail.getCcoCanc());

				Element tituloEmailCancelamentoElement = documentMigracao.createElement(StringDecoder.decode(""));
				tituloEmailCancelamentoElement.setTextContent(parametroEmail.getTituloCancelamento());

				Element textoEmailCancelamentoElement = documentMigracao.createElement(StringDecoder.decode(""));
				textoEmailCancelamentoElement.setTextContent(parametroEmail.getTextoCancelamento());

				XMLUtil.append(enviarCancelamentoElement, ativoCancelamentoElement, remetenteCancelamentoElement, apelidoRemetenteEmailCancelamentoElement, ccoCancelElement, tituloEmailCancelamentoElement, textoEmailCancelamentoElement);

				// Both groups are nested under the e-mail element after the four flags, so each
				// group keeps its own subtree of settings.
				XMLUtil.append(emailElement, useSSLEmailElement, useTLSEmailElement, confirmaRecebimentoElement, confirmaLeituraElement, enviarProducaoElement, enviarCancelamentoElement);

				XMLUtil.append(rootElement, emailElement);

			}

			/**
			 * MONTA O PARAMETRO EMAIL PARA DOCUMENTO DE ENTRADA
			 */
			ParametroDocumentoEntradaEmail parametroDocumentoEntrada = AbstractDAOFactory.getFactory().getParametroDocumentoEntradaDAO().getParametroByCodigoEmitente(emitente.getCodigo());

			// The incoming-document settings come from a third DAO keyed by the emitente's codigo.
			// They produce a block only when found, and all six children are appended even when
			// their values are null.
			if (parametroDocumentoEntrada != null) {

				Element documentoEntradaElement = documentMigracao.createElement(StringDecoder.decode(""));

				Element hostDocElement = documentMigracao.createElement(StringDecoder.decode(""));
				hostDocElement.setTextContent(parametroDocumentoEntrada.getHost());

				Element portDocElement = documentMigracao.createElement(StringDecoder.decode(""));
				portDocElement.setTextContent(parametroDocumentoEntrada.getPort() + "");

				Element usernameDocElement = documentMigracao.createElement(StringDecoder.decode(""));
				usernameDocElement.setTextContent(parametroDocumentoEntrada.getUsername());

				Element passwordDocElement = documentMigracao.createElement(StringDecoder.decode(""));
				passwordDocElement.setTextContent(parametroDocumentoEntrada.getPassword());

				Element useSSLDocElement = documentMigracao.createElement(StringDecoder.decode(""));
				useSSLDocElement.setTextContent(parametroDocumentoEntrada.isUseSSL() ? StringDecoder.decode("") : StringDecoder.decode(""));

				Element ativoDocElement = documentMigracao.createElement(StringDecoder.decode(""));
				ativoDocElement.setTextContent(parametroDocumentoEntrada.isAtivo() ? StringDecoder.decode("") : StringDecoder.decode(""));

				XMLUtil.append(documentoEntradaElement, hostDocElement, portDocElement, usernameDocElement, passwordDocElement, useSSLDocElement, ativoDocElement);

				XMLUtil.append(rootElement, documentoEntradaElement);

			}

			// The finished tree is serialized by FilaScanner.extractDocument and turned into bytes
			// before the zip entry is opened, so a serialization failure leaves the stream
			// untouched.
			byte[] bytes = FilaScanner.extractDocument(documentMigracao).getBytes();

			// The entry name is the CNPJ wrapped in a decoded prefix and suffix. A second emitente
			// with the same CNPJ in one stream would give a duplicate name, which ZipOutputStream
			// rejects with an exception that the catch logs.
			zipOutputStream.putNextEntry(new ZipEntry(StringDecoder.decode("") + emitente.getCnpj() + StringDecoder.decode("")));
			zipOutputStream.write(bytes);
			// The entry is flushed but not closed; ZipOutputStream closes it on the next
			// putNextEntry or when the caller closes the stream.
			zipOutputStream.flush();

		}
		catch (Exception e) {
			// Logs the message with its stack trace and returns normally; nothing is rethrown.
			logger.error(e.getMessage(), e);
		}

	}

}
