/*
 * Serializes one Emitente into a standalone XML document and writes it as a single entry of a zip
 * archive that the caller supplies. The registration block comes from the Emitente itself. The
 * logo, the outgoing mail settings and the incoming mail settings are each loaded through
 * AbstractDAOFactory using the emitente's codigo. Sections are built as detached DOM elements and
 * attached to the root in a fixed order: cadastro first, then integracao, envioEmail and
 * entradaEmail when their source objects exist. Any exception ends the export of this emitente and
 * is only logged.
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

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExportadorEmitente implements IExportador {
	/**
	 * Source of every value except the logo and the two mail parameter sets; its codigo keys those
	 * lookups and its cnpj names the zip entry.
	 */
	private final Emitente emitente;
	private static final Logger LOGGER = Logger.getLogger(ExportadorEmitente.class);

	public ExportadorEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		try {
			// A fresh, empty document is built on every call, so nothing carries over between
			// exports.
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			
			Element elEmitente = document.createElement("emitente");
			document.appendChild(elEmitente);
			
			elEmitente.setAttribute("codigo", emitente.getCodigo()+"");
			// Flags are written as S or N, here and in every boolean element below.
			elEmitente.setAttribute("ativo", emitente.isAtivo() ? "S" : "N");
			
			Element elCadastro = document.createElement("cadastro");
			Element elRazaoSocial = document.createElement("razaoSocial");
			elRazaoSocial.setTextContent(emitente.getRazaoSocial());
			Element elFantasia = document.createElement("fantasia");
			elFantasia.setTextContent(emitente.getFantasia());
			Element elCnpj = document.createElement("cnpj");
			elCnpj.setTextContent(emitente.getCnpj()+"");

			// The order of these append calls fixes the child order of cadastro: razaoSocial,
			// fantasia and cnpj, then the optional inscricaoEstadual, then the address fields, and
			// the optional logotipo last.
			XMLUtil.append(elCadastro, elRazaoSocial, elFantasia, elCnpj);
			
			// inscricaoEstadual is left out entirely when null, unlike the address elements below,
			// which are always emitted and simply stay without text when their value is missing.
			if (emitente.getInscricaoEstadual() != null) {
				Element elInscricao = document.createElement("inscricaoEstadual");
				elInscricao.setTextContent(emitente.getInscricaoEstadual());
				XMLUtil.append(elCadastro, elInscricao);
			}
				
			Element elCEP = document.createElement("CEP");
			if (emitente.getCep() != null)
				elCEP.setTextContent(emitente.getCep()+"");
			
			Element elUF = document.createElement("UF");
			if (emitente.getUf() != null)
				elUF.setTextContent(emitente.getUf()+"");
			
			Element elCodigoMunicipio = document.createElement("codigoMunicipio");
			if (emitente.getCodigoMunicipio() != null)
				elCodigoMunicipio.setTextContent(emitente.getCodigoMunicipio()+"");
		
			Element elNomeMunicipio = document.createElement("nomeMunicipio");
			// For these text fields an empty string is handled like null: the element is still
			// appended but gets no text.
			if (emitente.getMunicipio() != null && !emitente.getMunicipio().isEmpty())
				elNomeMunicipio.setTextContent(emitente.getMunicipio());
			
			Element elBairro = document.createElement("bairro");
			if (emitente.getBairro() != null && !emitente.getBairro().isEmpty())
				elBairro.setTextContent(emitente.getBairro());
			
			Element elLogradouro = document.createElement("logradouro");
			if (emitente.getLogradouro() != null && !emitente.getLogradouro().isEmpty())
				elLogradouro.setTextContent(emitente.getLogradouro());

			XMLUtil.append(elCadastro, elCEP, elUF, elCodigoMunicipio, elNomeMunicipio, elBairro, elLogradouro);
			
			// The anexo is looked up by the emitente's codigo and used without a null check; if
			// the lookup yields null, the resulting exception reaches the catch below and no zip
			// entry is written for this emitente.
			AnexoEmitente ae = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
			
			if (ae.getLogo() != null && ae.getLogo().length > 0) {
				Element elLogotipo = document.createElement("logotipo");
				// The logo bytes become their signed decimal values joined by comma and space:
				// bytes {1, -2, 3} give [1, -2, 3] from Arrays.toString, and stripping the
				// brackets leaves 1, -2, 3.
				elLogotipo.setTextContent(Arrays.toString(ae.getLogo()).replaceAll("\\[", "").replaceAll("\\]", ""));
				XMLUtil.append(elCadastro, elLogotipo);
			}
			
			// cadastro is always the first child of the root; the later sections follow in the
			// order their append calls run.
			XMLUtil.append(elEmitente, elCadastro);
			
			ParametroEmitente parametro = emitente.getParametro();
			// Without a ParametroEmitente the whole integracao section is left out rather than
			// emitted empty.
			if (parametro != null) {
				Element elIntegracao = document.createElement("integracao");
				
				Element elTempoFormacaoLote = document.createElement("tempoFormacaoLote");
					elTempoFormacaoLote.setTextContent(parametro.getTempoFormacaoLote()+"");
				
				Element elTempoConsultaStatus = document.createElement("tempoConsultaStatus");
					elTempoConsultaStatus.setTextContent(parametro.getTempoConsultaStatus()+"");
					
				Element elTempoContingencia = document.createElement("tempoContingencia");
					elTempoContingencia.setTextContent(parametro.getTempoContingencia()+"");
				
				Element elTempoContingenciaLote = document.createElement("tempoContingenciaLote");
					elTempoContingenciaLote.setTextContent(parametro.getTempoContingenciaLote()+"");
				
				Element elScan = document.createElement("scan");
					elScan.setTextContent(parametro.isScan() ? "S" : "N");
				
				Element elDpec = document.createElement("dpec");
					elDpec.setTextContent(parametro.isDpec() ? "S" : "N");
					
				Element elAmbiente = document.createElement("ambiente");
					elAmbiente.setTextContent(parametro.getTipoAmbiente()+"");
					
				Element elSchema = document.createElement("schema");
					elSchema.setTextContent(parametro.getSchemaPackage());
				
				Element elUsuarioUrl = document.createElement("usuarioUrl");
					elUsuarioUrl.setTextContent(parametro.getUsuarioUrl());
					
				Element elSenhaUrl = document.createElement("senhaUrl");
					elSenhaUrl.setTextContent(parametro.getSenhaUrl());
					
				Element elMotivoContingenciaFS = document.createElement("motivoContingenciaFS");
					elMotivoContingenciaFS.setTextContent(parametro.getMotivoContingencia());
				
				Element elMotivoContingenciaDPEC = document.createElement("motivoContingenciaDPEC");
					elMotivoContingenciaDPEC.setTextContent(parametro.getMotivoContingenciaDpec());
					
				Element elFormaIntegracao = document.createElement("formaIntegracao");
					elFormaIntegracao.setTextContent(parametro.getFormaIntegracao());
					
				Element elIntegracaoOffLine = document.createElement("integracaoOffLine");
					elIntegracaoOffLine.setTextContent(parametro.isIntegracaoOffLine() ? "S" : "N");
					
				Element elDiretorioExportacaoOffLine = document.createElement("diretorioExportacaoOffLine");
					// diretorioExportacaoOffLine is always present in integracao, and a null
					// directory leaves it without text.
					if (parametro.getDiretorioExportacaoOffLine() != null)
						elDiretorioExportacaoOffLine.setTextContent(parametro.getDiretorioExportacaoOffLine());
				
				Element elCertificadoDigital = document.createElement("certificadoDigital");
					elCertificadoDigital.setTextContent(parametro.isCertificadoDigital() ? "S" : "N");

					
				// These sixteen elements are always written, in this order; the optional directory
				// and URL elements below are appended after them.
				XMLUtil.append(elIntegracao, elTempoFormacaoLote, elTempoConsultaStatus, elTempoContingencia, elTempoContingenciaLote, 
								elScan, elDpec, elAmbiente, elSchema, elUsuarioUrl, elSenhaUrl, elMotivoContingenciaFS, elMotivoContingenciaDPEC, 
								elFormaIntegracao, elIntegracaoOffLine, elDiretorioExportacaoOffLine,elCertificadoDigital);

				// From here on, each element is added only when its value is non-null and
				// non-empty, so a blank setting produces no element at all.
				if (parametro.getDiretorioRetorno() != null
						&& !parametro.getDiretorioRetorno().equals("")) {
					Element elDiretorioRetorno = document
							.createElement("diretorioRetorno");
					elDiretorioRetorno
							.setTextContent(parametro.getDiretorioRetorno());
					elIntegracao.appendChild(elDiretorioRetorno);
				}
				
				// Several element names differ from their getters: getUrlRetornoAutorizada is
				// written as urlEnvioAutorizada, getUrlErroGeracaoArquivoEnvio as urlEnvioErro and
				// getUrlRetornoCancelada as urlCancelamentoAutorizado, so code reading this file
				// has to look for the element names.
				if (parametro.getUrlRetornoAutorizada() != null
						&& !parametro.getUrlRetornoAutorizada().equals("")) {
					Element elUrlEnvioAutorizada = document
							.createElement("urlEnvioAutorizada");
					elUrlEnvioAutorizada
							.setTextContent(parametro.getUrlRetornoAutorizada());
					elIntegracao.appendChild(elUrlEnvioAutorizada);
				}
				
				if (parametro.getUrlRetornoRejeitada() != null
						&& !parametro.getUrlRetornoRejeitada().equals("")) {
					Element elUrlEnvioRejeitada = document
							.createElement("urlEnvioRejeitada");
					elUrlEnvioRejeitada
							.setTextContent(parametro.getUrlRetornoRejeitada());
					elIntegracao.appendChild(elUrlEnvioRejeitada);
				}
				
				if (parametro.getUrlErroGeracaoArquivoEnvio() != null
						&& !parametro.getUrlErroGeracaoArquivoEnvio().equals(
								"")) {
					Element elUrlEnvioErro = document
							.createElement("urlEnvioErro");
					elUrlEnvioErro
							.setTextContent(parametro
									.getUrlErroGeracaoArquivoEnvio());
					elIntegracao.appendChild(elUrlEnvioErro);
				}
				
				if (parametro.getUrlRetornoDenegada() != null
						&& !parametro.getUrlRetornoDenegada().equals("")) {
					Element elUrlEnvioDenegada = document
							.createElement("urlEnvioDenegada");
					elUrlEnvioDenegada
							.setTextContent(parametro.getUrlRetornoDenegada());
					elIntegracao.appendChild(elUrlEnvioDenegada);
				}
				
				if (parametro.getUrlRetornoCancelada() != null
						&& !parametro.getUrlRetornoCancelada().equals("")) {
					Element elUrlCancelamentoAutorizado = document
							.createElement("urlCancelamentoAutorizado");
					elUrlCancelamentoAutorizado
							.setTextContent(parametro.getUrlRetornoCancelada());
					elIntegracao.appendChild(elUrlCancelamentoAutorizado);
				}
				
				if (parametro.getUrlErroGeracaoArquivoCancelamento() != null
						&& !parametro.getUrlErroGeracaoArquivoCancelamento()
								.equals("")) {
					Element elUrlCancelamentoErro = document
							.createElement("urlCancelamentoErro");
					elUrlCancelamentoErro
							.setTextContent(parametro
									.getUrlErroGeracaoArquivoCancelamento());
					elIntegracao.appendChild(elUrlCancelamentoErro);
				}
				
				if (parametro.getUrlRetornoInutilizacao() != null
						&& !parametro.getUrlRetornoInutilizacao().equals("")) {
					Element elUrlInutilizacaoAutorizada = document
							.createElement("urlInutilizacaoAutorizada");
					elUrlInutilizacaoAutorizada
							.setTextContent(parametro.getUrlRetornoInutilizacao());
					elIntegracao.appendChild(elUrlInutilizacaoAutorizada);
				}
				
				if (parametro.getUrlErroInutilizacao() != null
						&& !parametro.getUrlErroInutilizacao().equals("")) {
					Element elUrlInutilizacaoErro = document
							.createElement("urlInutilizacaoErro");
					elUrlInutilizacaoErro
							.setTextContent(parametro.getUrlErroInutilizacao());
					elIntegracao.appendChild(elUrlInutilizacaoErro);
				}
				
				XMLUtil.append(elEmitente, elIntegracao);
			}
			
			// Outgoing mail settings come from a separate lookup keyed by the same codigo; a null
			// result leaves out envioEmail.
			ParametroEmail parametroEmail = AbstractDAOFactory.getFactory().getParametroEmailDAO().getParametroByCodigo(this.emitente.getCodigo());
			
			if (parametroEmail != null) {
				Element elEmail = document.createElement("envioEmail");
					Element elServidor = document.createElement("servidor");
						elServidor.setTextContent(parametroEmail.getServidor());
						
					Element elPorta = document.createElement("porta");
						elPorta.setTextContent(parametroEmail.getPorta()+"");
					
					Element elProtocolo = document.createElement("protocolo");
						elProtocolo.setTextContent(parametroEmail.getProtocolo()+"");
						
				// servidor, porta and protocolo are always present; usuario and senha follow only
				// when non-null, which places them before ssl because of the order of these
				// appends.
				XMLUtil.append(elEmail, elServidor, elPorta, elProtocolo);

				if (parametroEmail.getUsuario() != null) {
					Element elUsuario = document.createElement("usuario");
						elUsuario.setTextContent(parametroEmail.getUsuario());
					elEmail.appendChild(elUsuario);
				}
				
				if (parametroEmail.getSenha() != null) {
					Element elSenha = document.createElement("senha");
						elSenha.setTextContent(parametroEmail.getSenha());
					elEmail.appendChild(elSenha);
				}
				
				Element elSSl = document.createElement("ssl");
					elSSl.setTextContent(parametroEmail.isSSL() ? "S" : "N");
									
				Element elTLS = document.createElement("tls");
					elTLS.setTextContent(parametroEmail.isTLS() ? "S" : "N");
									
				Element elConfirmacaoRecebimento = document.createElement("confirmacaoRecebimento");
					elConfirmacaoRecebimento.setTextContent(parametroEmail.isConfirmaRecebimento() ? "S" : "N");
					
				Element elConfirmacaoLeitura = document.createElement("confirmacaoLeitura");
					elConfirmacaoLeitura.setTextContent(parametroEmail.isConfirmaLeitura() ? "S" : "N");

					
				// mensagemEnvio and mensagemCancelamento reuse the same child names (ativo,
				// remetente, apelido, cco, titulo, texto), so only their parent tells them apart;
				// only mensagemEnvio carries tipoAnexo.
				Element elMensagemEnvio = document.createElement("mensagemEnvio");
					Element elAtivoEnv = document.createElement("ativo");
						elAtivoEnv.setTextContent(parametroEmail.isAtivo() ? "S" : "N");											
					Element elRemetenteEnv = document.createElement("remetente");
						elRemetenteEnv.setTextContent(parametroEmail.getRemetente());
					Element elApelidoEnv = document.createElement("apelido");
						elApelidoEnv.setTextContent(parametroEmail.getApelidoRemetenteEnvio());
					Element elCcoEnv = document.createElement("cco");
						elCcoEnv.setTextContent(parametroEmail.getCcoEnvio());
					Element elTitulo = document.createElement("titulo");
						elTitulo.setTextContent(parametroEmail.getTitulo());
					Element elTexto = document.createElement("texto");
						elTexto.setTextContent(parametroEmail.getTexto());
					Element elTipoAnexo = document.createElement("tipoAnexo");
						elTipoAnexo.setTextContent(parametroEmail.getTipoEnvio()+"");
				XMLUtil.append(elMensagemEnvio, elAtivoEnv, elRemetenteEnv, elApelidoEnv, elCcoEnv, elTitulo, elTexto, elTipoAnexo);

				Element elMensagemCancelamento = document.createElement("mensagemCancelamento");
					Element elAtivoCanc = document.createElement("ativo");
						elAtivoCanc.setTextContent(parametroEmail.isAtivoCancelamento() ? "S" : "N");											
					Element elRemetenteCanc = document.createElement("remetente");
						elRemetenteCanc.setTextContent(parametroEmail.getRemetenteCancelamento());
					Element elApelidoCanc = document.createElement("apelido");
						elApelidoCanc.setTextContent(parametroEmail.getApelidoRemetenteCancelamento());
					Element elCcoCanc = document.createElement("cco");
						elCcoCanc.setTextContent(parametroEmail.getCcoCanc());
					Element elTituloCanc = document.createElement("titulo");
						elTituloCanc.setTextContent(parametroEmail.getTituloCancelamento());
					Element elTextoCanc = document.createElement("texto");
						elTextoCanc.setTextContent(parametroEmail.getTextoCancelamento());
				XMLUtil.append(elMensagemCancelamento, elAtivoCanc, elRemetenteCanc, elApelidoCanc, 
								elCcoCanc, elTituloCanc, elTextoCanc);
					
				// These six are appended after the optional usuario and senha, which completes
				// envioEmail.
				XMLUtil.append(elEmail, elSSl, elTLS, elConfirmacaoRecebimento, elConfirmacaoLeitura, elMensagemEnvio, elMensagemCancelamento);
				
				XMLUtil.append(elEmitente, elEmail);
			}
			
			// Incoming mail settings are a third lookup, again keyed by the emitente's codigo; a
			// null result leaves out entradaEmail.
			ParametroDocumentoEntradaEmail parametroEmailEntrada = AbstractDAOFactory.getFactory().getParametroDocumentoEntradaDAO().getParametroByCodigoEmitente(this.emitente.getCodigo());
			
			if (parametroEmailEntrada != null) {
				Element elEntradaEmail = document.createElement("entradaEmail"); 
					Element elServidorEnt = document.createElement("servidor");
						elServidorEnt.setTextContent(parametroEmailEntrada.getHost());
						
					Element elPortaEnt = document.createElement("porta");
						elPortaEnt.setTextContent(parametroEmailEntrada.getPort() + "");
					
					Element elUsuarioEnt = document.createElement("usuario");
						elUsuarioEnt.setTextContent(parametroEmailEntrada.getUsername());
						
					Element elSenhaEnt = document.createElement("senha");
						elSenhaEnt.setTextContent(parametroEmailEntrada.getPassword());
						
					Element elSSL = document.createElement("ssl");
						elSSL.setTextContent(parametroEmailEntrada.isUseSSL() ? "S" : "N");
						
					Element elAtivoEnt = document.createElement("ativo");
						elAtivoEnt.setTextContent(parametroEmailEntrada.isAtivo() ? "S" : "N");
						
				// All six children are written unconditionally, including usuario and senha,
				// whereas envioEmail writes those two only when set.
				XMLUtil.append(elEntradaEmail, elServidorEnt, elPortaEnt, elUsuarioEnt, elSenhaEnt, elSSL, elAtivoEnt);
				
				XMLUtil.append(elEmitente, elEntradaEmail);
			}
			
			// The finished DOM is serialized by FilaScanner.extractDocument and turned into bytes
			// with getBytes() without an explicit charset.
			byte[] emitenteData = FilaScanner.extractDocument(document).getBytes();
			
			// The entry name depends on the cnpj, so cnpj 123 gives emitente/emitente_123.xml.
			// ZipOutputStream rejects a second entry with the same name, so exporting the same
			// emitente twice into one archive fails here and is only logged. putNextEntry also
			// closes any entry a previous exporter left open.
			zos.putNextEntry(new ZipEntry("emitente/emitente_"+ this.emitente.getCnpj() +".xml"));
			zos.write(emitenteData);
			// The stream is flushed, but neither the entry nor the stream is closed here; the
			// caller keeps ownership of zos, and the next putNextEntry call closes this entry.
			zos.flush();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	/**
	 * No Fila set comes with this export; the result is null rather than an empty set.
	 */
	@Override
	public Set<Fila> getFila() {
		return null;
	}

}
