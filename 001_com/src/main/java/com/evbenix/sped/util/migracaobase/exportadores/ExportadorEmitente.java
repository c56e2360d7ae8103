/*
 * Exports one emitente's registration and configuration as an XML document into a zip entry named
 * after its CNPJ. exportar loads the emitente's attachment and e-mail parameters through DAOs,
 * then criaInformacoesDocumento builds the tree. The private criar* methods each append one
 * section under the root: cadastro always, certificado only when a certificate type is set,
 * integracao only when the emitente has a ParametroEmitente, and envioEmail only when e-mail
 * parameters exist. Values pass through the null-tolerant conversions inherited from Exportador.
 * getFila returns null because this exporter has no queue.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.google.common.annotations.VisibleForTesting;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.nio.charset.Charset;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExportadorEmitente extends Exportador implements IExportador {

	/**
	 * The single emitente exported; every section reads from it or from records looked up by its
	 * codigo.
	 */
	private final Emitente emitente;

	private static final Logger LOGGER = Logger.getLogger(ExportadorEmitente.class);
	/**
	 * Certificate type names that criarCertificado compares without regard to case.
	 */
	private static final String HSM = "HSM";
	private static final String A3 = "A3";

	public ExportadorEmitente(final Emitente emitente) {
		this.emitente = emitente;
	}

	@Override
	public Set<Fila> getFila() {
		//NOTHING TO DO...
		return null;
	}

	@Override
	public void exportar(final ZipOutputStream zos){
		try {
			// Both lookups use the emitente's codigo. A null result from either is tolerated,
			// because criarCertificado, getLogoContent and criarEmail check for it and leave their
			// parts out.
			final AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());

			final ParametroEmail parametroEmail = AbstractDAOFactory.getFactory().getParametroEmailDAO().getParametroByCodigo(emitente.getCodigo());

			final Document document = criaInformacoesDocumento(anexoEmitente, parametroEmail);

			// UTF-8 is requested from extractDocument and the same charset is used for getBytes,
			// so the bytes written match that charset whatever the platform default is.
			final byte [] emitenteData = FilaScanner.extractDocument(document, "UTF-8").getBytes(Charset.forName("UTF-8"));
			// The entry name embeds the CNPJ's string form, so a CNPJ printed as 123 gives
			// emitente/emitente_123.xml.
			zos.putNextEntry(new ZipEntry("emitente/emitente_" + emitente.getCnpj() + ".xml"));
			zos.write(emitenteData);
			zos.flush();
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@VisibleForTesting
	protected Document criaInformacoesDocumento(final AnexoEmitente anexoEmitente, final ParametroEmail parametroEmail) {
		final Document doc = XMLUtils.newDocument();
		final Element elEmitente = doc.createElement("emitente");
		doc.appendChild(elEmitente);

		elEmitente.setAttribute("codigo", getNumberAsString(emitente.getCodigo()));
		// ativo goes through the boolean helper, so the attribute is always "S" or "N".
		elEmitente.setAttribute("ativo", getBooleanAsString(emitente.isAtivo()));

		criarCadastro(doc, elEmitente, anexoEmitente);
		criarCertificado(doc, elEmitente, anexoEmitente);
		criarIntegracao(doc, elEmitente);
		criarEmail(doc, elEmitente, parametroEmail);

		return doc;
	}

	/**
	 * cadastro is appended unconditionally, and every field is passed even when null, leaving
	 * empty values to TypeUtils.createElementAndAdd.
	 */
	private void criarCadastro(final Document doc, final Element parent, final AnexoEmitente anexoEmitente) {
		final Element cadastro = doc.createElement("cadastro");
		parent.appendChild(cadastro);

		TypeUtils.createElementAndAdd("razaoSocial", emitente.getRazaoSocial(), doc, cadastro);
		TypeUtils.createElementAndAdd("fantasia", emitente.getFantasia(), doc, cadastro);
		TypeUtils.createElementAndAdd("cnpj", getNumberAsString(emitente.getCnpj()), doc, cadastro);
		TypeUtils.createElementAndAdd("im", emitente.getInscricaoEstadual(), doc, cadastro);
		TypeUtils.createElementAndAdd("ie", emitente.getInscEstadual(), doc, cadastro);
		// Numeric fields such as CEP, UF and the municipality code become decimal strings, or null
		// when absent.
		TypeUtils.createElementAndAdd("CEP", getNumberAsString(emitente.getCep()), doc, cadastro);
		TypeUtils.createElementAndAdd("UF", getNumberAsString(emitente.getUf()), doc, cadastro);
		TypeUtils.createElementAndAdd("codigoMunicipio", getNumberAsString(emitente.getCodigoMunicipio()), doc, cadastro);
		TypeUtils.createElementAndAdd("nomeMunicipio", emitente.getMunicipio(), doc, cadastro);
		TypeUtils.createElementAndAdd("bairro", emitente.getBairro(), doc, cadastro);
		TypeUtils.createElementAndAdd("logradouro", emitente.getLogradouro(), doc, cadastro);
		TypeUtils.createElementAndAdd("numero", emitente.getNumero(), doc, cadastro);
		TypeUtils.createElementAndAdd("complemento", emitente.getComplemento(), doc, cadastro);
		TypeUtils.createElementAndAdd("email", emitente.getEmail(), doc, cadastro);
		TypeUtils.createElementAndAdd("telefone", emitente.getTelefone(), doc, cadastro);
		// Both flags are written as "S"/"N", and a null flag becomes "N".
		TypeUtils.createElementAndAdd("incentivadorCultural", getBooleanAsString(emitente.getIncentivadorCultural()), doc, cadastro);
		TypeUtils.createElementAndAdd("simplesNacional", getBooleanAsString(emitente.getOptanteSimplesNacional()), doc, cadastro);
		// The logo is embedded as text of comma-separated byte values; it is null when there is no
		// attachment or no logo.
		TypeUtils.createElementAndAdd("logotipo", getLogoContent(anexoEmitente), doc, cadastro);
	}

	/**
	 * The section exists only when an attachment with a certificate type exists; the fields after
	 * tipoCrt depend on that type.
	 */
	private void criarCertificado(final Document doc, final Element parent, final AnexoEmitente anexoEmitente) {
		if(anexoEmitente!=null && anexoEmitente.getTipoCertificado()!=null) {
			final Element certificado = doc.createElement("certificado");
			parent.appendChild(certificado);

			TypeUtils.createElementAndAdd("tipoCrt", anexoEmitente.getTipoCertificado(), doc, certificado);

			// Matching ignores case, so "hsm" also takes this branch. The two provider
			// configuration values are mapped to the server and port elements, and the alias to
			// the user element.
			if(HSM.equalsIgnoreCase(anexoEmitente.getTipoCertificado()) ) {
				TypeUtils.createElementAndAdd("servidorCrt", anexoEmitente.getProviderConfigGenarated(), doc, certificado);
				TypeUtils.createElementAndAdd("portaCrt",anexoEmitente.getProviderConfigAditional(), doc, certificado);
				TypeUtils.createElementAndAdd("usuarioCrt", anexoEmitente.getCertificateAlias(), doc, certificado);
				TypeUtils.createElementAndAdd("senhaCrt", anexoEmitente.getKeystorePassword(), doc, certificado);
				TypeUtils.createElementAndAdd("chavePublicaCrt", anexoEmitente.getPublicKeyName(), doc, certificado);
				TypeUtils.createElementAndAdd("chavePrivadaCrt", anexoEmitente.getPrivateKeyName(), doc, certificado);
			}
			else if(A3.equalsIgnoreCase(anexoEmitente.getTipoCertificado())) {
				// A3 reuses the keystore password as pin1Crt and the alias as aliasCrt. A type
				// matching neither HSM nor A3 leaves only tipoCrt in the section.
				TypeUtils.createElementAndAdd("modeloCrt",anexoEmitente.getDeviceModel(), doc, certificado);
				TypeUtils.createElementAndAdd("pin1Crt",anexoEmitente.getKeystorePassword(), doc, certificado);
				TypeUtils.createElementAndAdd("aliasCrt",anexoEmitente.getCertificateAlias(), doc, certificado);
			}
		}
	}

	/**
	 * integracao is written only when the emitente carries a ParametroEmitente. Its three helpers
	 * append their elements flat into that one element, in prefeitura, sistema, retorno order.
	 */
	private void criarIntegracao(final Document doc, final Element parent) {
		final ParametroEmitente parametro = emitente.getParametro();

		if(parametro!=null) {
			final Element integracao = doc.createElement("integracao");
			parent.appendChild(integracao);

			criarIntegracaoPrefeitura(doc, integracao, parametro);
			criarIntegracaoSistema(doc, integracao, parametro);
			criarIntegracaoRetorno(doc, integracao, parametro);
		}
	}

	private void criarIntegracaoPrefeitura(final Document doc, final Element parent, final ParametroEmitente parametro) {
		// Timing values become decimal strings or null, and the flags below become "S"/"N".
		TypeUtils.createElementAndAdd("tempoFormacaoLote", getNumberAsString(parametro.getTempoFormacaoLote()), doc, parent);
		TypeUtils.createElementAndAdd("tempoConsultaStatus", getNumberAsString(parametro.getTempoConsultaStatus()), doc, parent);
		TypeUtils.createElementAndAdd("tempoContingencia", getNumberAsString(parametro.getTempoContingencia()), doc, parent);
		TypeUtils.createElementAndAdd("envioSincrono", getBooleanAsString(parametro.isEnvioSincrono()), doc, parent);
		TypeUtils.createElementAndAdd("situacaoManual", getBooleanAsString(parametro.isAlteracaoManual()), doc, parent);
		TypeUtils.createElementAndAdd("notificarInativo", getBooleanAsString(parametro.isNotificarEmitenteQuandoInativo()), doc, parent);
		TypeUtils.createElementAndAdd("notificarProblemas", getBooleanAsString(parametro.isNotificarProblemaEnvioDocumentos()), doc, parent);
		TypeUtils.createElementAndAdd("notificarSequencial", getBooleanAsString(parametro.isNotificarNotaSequencial()), doc, parent);
		TypeUtils.createElementAndAdd("certificadoDigital", getBooleanAsString(parametro.isCertificadoDigital()), doc, parent);
	}

	private void criarIntegracaoSistema(final Document doc, final Element parent, final ParametroEmitente parametro) {
		// ambiente is the TipoAmbiente's toString() form, or null when unset.
		TypeUtils.createElementAndAdd("ambiente", getTipoAmbiente(parametro.getTipoAmbiente()), doc, parent);
		TypeUtils.createElementAndAdd("schema", parametro.getSchemaPackage(), doc, parent);
		TypeUtils.createElementAndAdd("usuarioUrl", parametro.getUsuarioUrl(), doc, parent);
		TypeUtils.createElementAndAdd("senhaUrl", parametro.getSenhaUrl(), doc, parent);
		TypeUtils.createElementAndAdd("enviaZeroNfd", getBooleanAsString(parametro.isEnvia0()), doc, parent);
		TypeUtils.createElementAndAdd("chavePrivada", parametro.getChavePrivada(), doc, parent);
		TypeUtils.createElementAndAdd("integracaoOffLine", getBooleanAsString(parametro.isIntegracaoOffLine()), doc, parent);
		TypeUtils.createElementAndAdd("diretorioExportacaoOffLine", parametro.getDiretorioExportacaoOffLine(), doc, parent);
	}

	private void criarIntegracaoRetorno(final Document doc, final Element parent, final ParametroEmitente parametro) {
		// Settings for every return channel are exported whatever formaIntegracao holds, with the
		// URL, SQL and EDI groups following in that order.
		TypeUtils.createElementAndAdd("formaIntegracao", parametro.getFormaIntegracao(), doc, parent);
		TypeUtils.createElementAndAdd("diretorioRetorno", parametro.getDiretorioRetorno(), doc, parent);

		criarIntegracaoRetornoUrl(doc, parent, parametro);
		criarIntegracaoRetornoSql(doc, parent, parametro);
		criarIntegracaoRetornoEdi(doc, parent, parametro);
	}

	private void criarIntegracaoRetornoUrl(final Document doc, final Element parent, final ParametroEmitente parametro) {
		// urlMetodoHttp is coded as "0" for GET and "1" for any other method.
		TypeUtils.createElementAndAdd("urlMetodoHttp", getMetodoHttp(parametro.getMetodoRequisicaoHttp()), doc, parent);
		TypeUtils.createElementAndAdd("urlAutorizacaoEnvio", parametro.getUrlRetornoAutorizada(), doc, parent);
		TypeUtils.createElementAndAdd("urlRejeicaoEnvio", parametro.getUrlRetornoRejeitada(), doc, parent);
		TypeUtils.createElementAndAdd("urlErroGeracaoEnvio", parametro.getUrlErroGeracaoArquivoEnvio(), doc, parent);
		TypeUtils.createElementAndAdd("urlCancelamento", parametro.getUrlRetornoCancelada(), doc, parent);
		TypeUtils.createElementAndAdd("urlErroCancelamento", parametro.getUrlErroGeracaoArquivoCancelamento(), doc, parent);
	}

	private void criarIntegracaoRetornoSql(final Document doc, final Element parent, final ParametroEmitente parametro) {
		// tipoBD is the numeric bank type written as a string.
		TypeUtils.createElementAndAdd("tipoBD", getNumberAsString(parametro.getBancoRetorno()), doc, parent);
		TypeUtils.createElementAndAdd("servidorBD", parametro.getHostBanco(), doc, parent);
		TypeUtils.createElementAndAdd("portaBD", getNumberAsString(parametro.getPortaBanco()), doc, parent);
		TypeUtils.createElementAndAdd("nomeBD", parametro.getInstanciaBanco(), doc, parent);
		TypeUtils.createElementAndAdd("usuarioBD", parametro.getUsuarioConexao(), doc, parent);
		TypeUtils.createElementAndAdd("senhaBD", parametro.getSenhaConexao(), doc, parent);
		TypeUtils.createElementAndAdd("urlBD", parametro.getUrlConexao(), doc, parent);
		// Scripts reach the CDATA builder as UTF-8 bytes; a blank or null script becomes null
		// bytes, not an empty array.
		TypeUtils.createElementCDataAndAdd("scriptAutorizacaoEnvio", getStringAsByteArray(parametro.getScriptRetornoAutorizada()), doc, parent);
		TypeUtils.createElementCDataAndAdd("scriptRejeicaoEnvio", getStringAsByteArray(parametro.getScriptRetornoRejeitada()), doc, parent);
		TypeUtils.createElementCDataAndAdd("scriptErroGeracaoEnvio", getStringAsByteArray(parametro.getScriptErroGeracaoArquivoEnvio()), doc, parent);
		TypeUtils.createElementCDataAndAdd("scriptCancelamento", getStringAsByteArray(parametro.getScriptRetornoCancelada()), doc, parent);
		TypeUtils.createElementCDataAndAdd("scriptErroCancelamento", getStringAsByteArray(parametro.getScriptErroGeracaoArquivoCancelamento()), doc, parent);
	}

	private void criarIntegracaoRetornoEdi(final Document doc, final Element parent, final ParametroEmitente parametro) {
		TypeUtils.createElementAndAdd("tipoDocumentoEmissaoEdi", parametro.getTipoDocumentoEmissaoEdi(), doc, parent);
		TypeUtils.createElementAndAdd("tipoDocumentoCancelamentoEdi", parametro.getTipoDocumentoCancelamentoEdi(), doc, parent);
		TypeUtils.createElementAndAdd("cnpjEdi", parametro.getCnpjEdi(), doc, parent);
	}

	/**
	 * envioEmail exists only when e-mail parameters were found. It holds the general settings
	 * directly, followed by the mensagemEnvio and mensagemCancelamento sub-elements.
	 */
	private void criarEmail(final Document doc, final Element parent, final ParametroEmail parametroEmail) {
		if(parametroEmail!=null) {
			final Element envioEmail = doc.createElement("envioEmail");
			parent.appendChild(envioEmail);

			criarEmailGeral(doc, envioEmail, parametroEmail);
			criarEmailEnvio(doc, envioEmail, parametroEmail);
			criarEmailCancelamento(doc, envioEmail, parametroEmail);
		}
	}

	private void criarEmailGeral(final Document doc, final Element parent, final ParametroEmail parametroEmail) {
		TypeUtils.createElementAndAdd("servidor", parametroEmail.getServidor(), doc, parent);
		TypeUtils.createElementAndAdd("porta", getNumberAsString(parametroEmail.getPorta()), doc, parent);
		// The protocol is a single Character, written as a one-character string or null when
		// unset.
		TypeUtils.createElementAndAdd("protocolo", getCharAsString(parametroEmail.getProtocolo()), doc, parent);
		TypeUtils.createElementAndAdd("usuario", parametroEmail.getUsuario(), doc, parent);
		TypeUtils.createElementAndAdd("senha", parametroEmail.getSenha(), doc, parent);
		TypeUtils.createElementAndAdd("ssl", getBooleanAsString(parametroEmail.isSSL()), doc, parent);
		TypeUtils.createElementAndAdd("tls", getBooleanAsString(parametroEmail.isTLS()), doc, parent);
		TypeUtils.createElementAndAdd("confirmacaoRecebimento", getBooleanAsString(parametroEmail.isConfirmaRecebimento()), doc, parent);
		TypeUtils.createElementAndAdd("confirmacaoLeitura", getBooleanAsString(parametroEmail.isConfirmaLeitura()), doc, parent);
	}

	private void criarEmailEnvio(final Document doc, final Element parent, final ParametroEmail parametroEmail) {
		final Element mensagemEnvio = doc.createElement("mensagemEnvio");
		parent.appendChild(mensagemEnvio);

		TypeUtils.createElementAndAdd("ativo", getBooleanAsString(parametroEmail.isAtivo()), doc, mensagemEnvio);
		TypeUtils.createElementAndAdd("remetente", parametroEmail.getRemetente(), doc, mensagemEnvio);
		TypeUtils.createElementAndAdd("apelido", parametroEmail.getApelidoRemetenteEnvio(), doc, mensagemEnvio);
		TypeUtils.createElementAndAdd("cco", parametroEmail.getCcoEnvio(), doc, mensagemEnvio);
		TypeUtils.createElementAndAdd("titulo", parametroEmail.getTitulo(), doc, mensagemEnvio);
		TypeUtils.createElementAndAdd("texto", parametroEmail.getTexto(), doc, mensagemEnvio);
		TypeUtils.createElementAndAdd("tipoAnexo", getCharAsString(parametroEmail.getTipoEnvio()), doc, mensagemEnvio);
	}

	private void criarEmailCancelamento(final Document doc, final Element parent, final ParametroEmail parametroEmail) {
		final Element mensagemCancelamento = doc.createElement("mensagemCancelamento");
		parent.appendChild(mensagemCancelamento);

		// The cancellation block mirrors mensagemEnvio with the same element names but has no
		// tipoAnexo.
		TypeUtils.createElementAndAdd("ativo", getBooleanAsString(parametroEmail.isAtivoCancelamento()), doc, mensagemCancelamento);
		TypeUtils.createElementAndAdd("remetente", parametroEmail.getRemetenteCancelamento(), doc, mensagemCancelamento);
		TypeUtils.createElementAndAdd("apelido", parametroEmail.getApelidoRemetenteCancelamento(), doc, mensagemCancelamento);
		TypeUtils.createElementAndAdd("cco", parametroEmail.getCcoCanc(), doc, mensagemCancelamento);
		TypeUtils.createElementAndAdd("titulo", parametroEmail.getTituloCancelamento(), doc, mensagemCancelamento);
		TypeUtils.createElementAndAdd("texto", parametroEmail.getTextoCancelamento(), doc, mensagemCancelamento);
	}

	/**
	 * The null check matters because String.valueOf on a null reference would yield the text
	 * "null"; otherwise the enum's toString() result is returned.
	 */
	private String getTipoAmbiente(final TipoAmbiente tipo) {
		if(tipo!=null) {
			return String.valueOf(tipo);
		}
		return null;
	}

	// Logo bytes as a comma-separated list, without the surrounding brackets
	private String getLogoContent(final AnexoEmitente anexoEmitente) {
		if(anexoEmitente!=null && anexoEmitente.getLogo()!=null) {
			// Brackets are stripped by regex after Arrays.toString, so bytes {1, -2, 3} become "1,
			// -2, 3"; the space after each comma is kept.
			return Arrays.toString(anexoEmitente.getLogo()).replaceAll("\\[", "").replaceAll("\\]", "");
		}
		return null;
	}

	private String getMetodoHttp(final ParametroEmitente.MetodoRequisicaoHTTP metodo) {
		if(metodo!=null) {
			// Only GET maps to "0"; every other constant maps to "1".
			return ParametroEmitente.MetodoRequisicaoHTTP.GET.equals(metodo)? "0" : "1";
		}
		return null;
	}
}
