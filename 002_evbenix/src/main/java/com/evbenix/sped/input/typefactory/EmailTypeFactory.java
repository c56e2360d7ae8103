/*
 * Turns a parsed email request into an outgoing email. The request names the issuer by CNPJ in the
 * "emitente" attribute of "root" and lists one or more "chave" keys plus an "email" block of
 * recipients. persist looks up each stored document for that issuer and takes its recipients from
 * the extended document. If none are listed there, it falls back to each document's own
 * extended-document recipients. It then overrides the issuer's email subject and body with
 * "assunto" and "conteudo", and sends one email for a single document or a grouped email for
 * several. The static MAP of line types is shared by every instance, and setTypeFor changes it for
 * all of them. Most other document hooks return null or pass their input through.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.email.types.A;
import com.evbenix.sped.input.text.email.types.B;
import com.evbenix.sped.input.text.email.types.Conteudo;
import com.evbenix.sped.input.text.email.types.Destinatario;
import com.evbenix.sped.input.text.email.types.Email;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.B2B;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.DadosEmail.TipoAnexo;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EmailTypeFactory extends AbstractDocumentTypeFactory implements NaoPersisteErroXSDTypeFactory {

	private static final Logger LOGGER = Logger
			.getLogger(EmailTypeFactory.class);
	
	/**
	 * Static and shared across all instances and threads; getTypeFor returns null for a name that
	 * was never registered.
	 */
	protected static final Map<String, Type> MAP = new HashMap<String, Type>();
	
	public ThreadLocal<byte[]> xmlRps = new ThreadLocal<byte[]>();
	
	/**
	 * The argument is discarded, and getXmlRps always returns null, so no payload is kept between
	 * calls.
	 */
	@Override
	public void setXmlRps(byte[] xmlRps){	
	}
	
	@Override
	public byte[] getXmlRps(){		
		return null;
	}

	
	@Override
	public QueueMessageType getEntryType() {

		return QueueMessageType.MSG_TYPE_NOT_IDENTIFIED;
	}
	static {
		MAP.put("A", new A());		
		MAP.put("B", new B());
		MAP.put("EMAIL", new Email());
		MAP.put("DESTINATARIO", new Destinatario());
		MAP.put("CONTEUDO", new Conteudo());
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP.get(type);
	}

	
	@Override
	public void setTypeFor(String typeName, Type type) {
		MAP.put(typeName, type);

	}

	/**
	 * Reads the "emitente" attribute of the first "root" element and looks the issuer up by that
	 * number. Per DOM, a missing attribute comes back as an empty string, which fails
	 * Long.parseLong. Parse and SQL errors are only logged, so the caller receives null.
	 */
	@Override
	public Emitente getEmitente(Document document, Document extendedDocument) {
		EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();
		Emitente emitente = null;
		Element emitenteNode = (Element) document
		.getElementsByTagName("root").item(0);
		String cnpj = emitenteNode.getAttribute("emitente");
		if (cnpj != null) {
			try {
				emitente = dao.getEmitenteByCNPJ(Long.parseLong(cnpj));
			} catch (NumberFormatException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (SQLException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		return emitente;
	}

	/**
	 * Returns quietly, after logging, at each point where sending is impossible: no keys,
	 * recipient lookup failure, or no email parameters. Errors from a grouped send are logged, not
	 * thrown.
	 */
	@Override
	public void persist(Emitente emitente, Document doc,
			Document extendedDocument, Fila fila, boolean erroXSD, String motivo)
			throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {

		List<String> chaves = getChaves(doc, extendedDocument);

		if(chaves == null || chaves.size() == 0){
			LOGGER
					.error("Impossível enviar email para documento. Chave de acesso não foi informada.");
			return;
		}
		List<IDocumento> docs = new ArrayList<IDocumento>();
		// A key with no stored document for this issuer is logged and skipped, so docs can hold
		// fewer entries than chaves.
		for (String chave : chaves) {
			IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO()
					.getDocumento(chave, emitente);
			if (documento == null) {
				LOGGER.error("Documento não encontrado para chave: " + chave + " e emitente: " + emitente + ". Email não será enviado");
				continue;
			}
			docs.add(documento);
		}


		// Recipients listed in the request take precedence; documents' own recipients are gathered
		// only when the request lists none.
		List<DadosEmail> destinatarios = this.getDadosEmail(extendedDocument);
		if(destinatarios.size() == 0){
			Map<String, Object> data = new HashMap<String, Object>();
			getChave(doc,extendedDocument);
			
			try{
				for (IDocumento documento : docs) {
		
					// Any exception while collecting from any document aborts the whole send, so
					// no partial recipient list is mailed.
					destinatarios.addAll(AbstractTypeFactory.getFactory(data).getDocumentoFactory()
							.getDadosEmail(documento.getDocumentoExtendido()));
				}
			}
			catch(Exception e){
				LOGGER.error("Erro obtendo destinatários do documento: " + chaves + ". Email não será enviado. " + e.getMessage(), e);
				return;
			}
		}

		if (destinatarios.size() > 0) {

			// Parameters are looked up by the issuer's code, so emitente must be non-null by this
			// point.
			ParametroEmail parametroEmail = AbstractDAOFactory.getFactory()
					.getParametroEmailDAO().getParametroByCodigo(
							emitente.getCodigo());

			if (parametroEmail == null) {
				LOGGER
						.error("Email não será enviado pois o emitente não possui parametros de envio de email configurados");
				return;
			}

			Node elAssunto = doc.getElementsByTagName("assunto").item(0);
			Node elConteudo = doc.getElementsByTagName("conteudo").item(0);
			
			// A non-blank subject replaces all four title variants, grouped and single, normal and
			// cancellation, so the same subject applies whichever one is read. The untrimmed text
			// is used.
			if(elAssunto != null && !elAssunto.getTextContent().trim().equals("")){
				String assunto = elAssunto.getTextContent();
				parametroEmail.setAgrupadoTitulo(assunto);
				parametroEmail.setAgrupadoTituloCancelamento(assunto);
				parametroEmail.setTitulo(assunto);
				parametroEmail.setTituloCancelamento(assunto);
			}
			// Same rule for the body: blank or whitespace-only content keeps the configured texts.
			if(elConteudo != null && !elConteudo.getTextContent().trim().equals("")){
				String conteudo = elConteudo.getTextContent();
				parametroEmail.setAgrupadoTexto(conteudo);
				parametroEmail.setAgrupadoTextoCancelamento(conteudo);
				parametroEmail.setTexto(conteudo);
				parametroEmail.setTextoCancelamento(conteudo);
								
			}
			
			// Exactly one document goes through the single-document send; any other count uses the
			// grouped send with group-level options.
			if (docs.size() == 1) {
				IDocumento documento =  docs.get(0);
				if (!B2B.sendEmail(documento, parametroEmail, destinatarios, null, false)) {
					LOGGER.error("Email para documento: " + documento + " não enviado");
				}
			} else {
				
				// Group options come from the first "email" element of the request. cco is true
				// only for "S" in either case. From a list such as "a;b", only the first parsed
				// attachment type, here parse("a"), is passed on.
				Element email = (Element) doc.getElementsByTagName("email").item(0);
				
				TipoAnexo tipoAnexoGeral = null;
				Boolean ccoGeral = Boolean.FALSE;
				
				if(email != null){
					Element elCcoGeral = (Element) email.getElementsByTagName("cco").item(0);
					if(elCcoGeral != null && !elCcoGeral.getTextContent().trim().equals("")){
						String text = elCcoGeral.getTextContent();
						
						ccoGeral = text.equalsIgnoreCase("S");
					}
					Element elTipoAnexo = (Element) email.getElementsByTagName("tipoanexo").item(0);
					
					if(elTipoAnexo != null && !elTipoAnexo.getTextContent().trim().equals("")){
						List<TipoAnexo> tiposAnexo = getTiposAnexo(elTipoAnexo.getTextContent());
						if(tiposAnexo != null && tiposAnexo.size() > 0)
							tipoAnexoGeral = tiposAnexo.get(0);
					}
				}
				
				// The grouped send runs inside try so that a failure is logged with the document
				// list instead of propagating to the queue.
				try {					
					if (!B2B.sendEmailVariosDocs(docs, destinatarios,
							parametroEmail, ccoGeral, tipoAnexoGeral, true)) {
						LOGGER
								.error("Email para documentos: "
										+ Arrays.toString(docs
												.toArray(new IDocumento[0]))
										+ " não enviado");
					}
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					LOGGER
							.error("Email para documentos: "
									+ Arrays.toString(docs
											.toArray(new IDocumento[0]))
									+ " não enviado");

				}
			}

		}
	}

	/**
	 * Writes the extracted document text using the platform default charset. An IOException is
	 * only logged, so the caller sees no failure.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
			throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} 
	}

	/**
	 * Always passes; no content check is made for this input type.
	 */
	@Override
	public boolean validate(ParametroEmitente parametro, Document document,
			StringBuffer error) {
		return true;
	}

	/**
	 * Returns the text of the first "chave" below the root element, or null when there is none.
	 */
	@Override
	public String getChave(Document document, Document extendedDocument) {
		Element elChave = (Element) document.getDocumentElement()
		.getElementsByTagName("chave").item(0);
		return elChave == null ? null : elChave.getTextContent();
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return null;
	}
	
	@Override
	public Long getNNFIni(Document doc, Document docExtendido){
		return null;
	}
	
	@Override
	public Long getNNFFin(Document doc, Document docExtendido){
		return null;
	}


	/**
	 * Returns both documents unchanged and in the same order.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return new Document[]{documento, documentoExtendido};
	}


	/**
	 * A regex-escaped pipe, suitable for String.split on "|"-separated lines.
	 */
	@Override
	public String getDelimiter() {
		
		return "\\|";
	}

	/**
	 * Builds one DadosEmail per address, not per Destinatario element. Per-recipient "tipoanexo"
	 * and "cco" override the group values only when non-blank, and cco defaults to FALSE. Here cco
	 * must be exactly "S", whereas persist accepts either case. getElementsByTagName searches all
	 * descendants, so the group lookups take the first match in document order, which may lie
	 * inside a Destinatario.
	 */
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		Element emailNode = (Element) documentoExtendido.getDocumentElement().getElementsByTagName("email").item(0);

		Element elTipoAnexoGroup = (Element) emailNode.getElementsByTagName("tipoanexo").item(0);
		Element elCcoGroup = (Element) emailNode.getElementsByTagName("cco").item(0);
		
		Boolean ccoGroup = null;
		List<TipoAnexo> tipoAnexoGroup = null;
		
		
		if(elTipoAnexoGroup != null){
			// Blank group text yields null from getTiposAnexo, leaving recipients without a group
			// attachment list.
			tipoAnexoGroup = getTiposAnexo(elTipoAnexoGroup.getTextContent());
		}
		if(elCcoGroup != null){
			ccoGroup = elCcoGroup.getTextContent().equals("S");
		}
		
		// Tag names are case-sensitive: "Destinatario" is the recipient block, and "destinatario"
		// inside it holds the addresses.
		NodeList destinatarios = emailNode.getElementsByTagName("Destinatario");
		List<DadosEmail> dadosEmailList = new ArrayList<DadosEmail>();
		
		for (int i = 0; i < destinatarios.getLength(); i++) {
			Element elDestinatario = (Element) destinatarios.item(i);
			
			Element elEmail = (Element) elDestinatario.getElementsByTagName("destinatario").item(0);
			Element elApelido = (Element) elDestinatario.getElementsByTagName("apelido").item(0);
			Element elTipoAnexo = (Element) elDestinatario.getElementsByTagName("tipoanexo").item(0);
			Element elCco = (Element) elDestinatario.getElementsByTagName("cco").item(0);
			
			if(elEmail != null){
				String emailS = elEmail.getTextContent();
				for(String destinatario : getEnderecosEmail(emailS)){
					DadosEmail dadosEmail = new DadosEmail();
					dadosEmail.setEmail(destinatario);
					dadosEmail.setApelido(elApelido != null? elApelido.getTextContent() : null);
					
					if(elTipoAnexo != null && !elTipoAnexo.getTextContent().trim().equals("")){
						dadosEmail.setTipoAnexo(getTiposAnexo(elTipoAnexo.getTextContent()));
					}else{
						dadosEmail.setTipoAnexo(tipoAnexoGroup);
					}
					if (elCco != null && !elCco.getTextContent().trim().equals("")) {
						dadosEmail.setCco(elCco.getTextContent().equals("S"));
					}else{
						dadosEmail.setCco(ccoGroup == null? Boolean.FALSE : ccoGroup);
					}
					dadosEmailList.add(dadosEmail);
				}
			}			
		}
		
		return dadosEmailList;
	}

	/**
	 * Commas win over semicolons: "a,b;c" yields ["a", "b;c"], and "a;b" yields ["a", "b"].
	 * Entries are not trimmed, and text without either separator becomes a single entry.
	 */
	private List<String> getEnderecosEmail(String emailS) {
		List<String> emails = new ArrayList<String>();
		
		if(!emailS.contains(",") && !emailS.contains(";")){
			emails.add(emailS);
		}else if(emailS.contains(",")){
			String[] listaEmails = emailS.split(",");
			for (int j = 0; j < listaEmails.length; j++) {
				emails.add(listaEmails[j]);
			}
		}else if(emailS.contains(";")){
			String[] listaEmails = emailS.split(";");
			for (int j = 0; j < listaEmails.length; j++) {
				emails.add(listaEmails[j]);
			}
		}
		
		return emails;
	}

	/**
	 * Returns null for null or blank input. Semicolons are turned into commas, and empty items
	 * such as those in "x,,y" are skipped. A lone value is trimmed, but split items are parsed as
	 * written, so "x; y" passes " y".
	 */
	private List<DadosEmail.TipoAnexo> getTiposAnexo(String anexo) {
		List<DadosEmail.TipoAnexo> anexos = new ArrayList<TipoAnexo>();

		if (anexo == null || anexo.trim().equals(""))
			return null;
		
		if (!anexo.contains(",") && !anexo.contains(";")) {
			anexos.add(TipoAnexo.parse(anexo.trim()));
		} else {
			anexo = anexo.replaceAll("\\;", ",");

			if (anexo.contains(",")) {
				String[] listaEmails = anexo.split(",");
				for (int j = 0; j < listaEmails.length; j++) {
					String item = listaEmails[j];
					
					if(item != null && !item.trim().equals(""))
						anexos.add(TipoAnexo.parse(listaEmails[j]));
				}
			}
		}
		return anexos;
	}

	/**
	 * Collects every "chave" below the root in document order; the list is empty when there are
	 * none.
	 */
	public List<String> getChaves(Document document, Document extendedDocument) {
		NodeList nodeList = document.getDocumentElement().getElementsByTagName("chave");
		List<String> chaves = new ArrayList<String>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element elChave = (Element) nodeList.item(i);
			if(elChave != null){
				chaves.add(elChave.getTextContent());
			}
		}
		
		return chaves;
	}

	/**
	 * No line breaks are added for this input type.
	 */
	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido) {
		
	}

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		return new Document[] {documento, documentoExtendido};
	}
}
