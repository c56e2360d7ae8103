/*
 * Handles e-mail requests that point at a document already stored for an issuer. getChave reads
 * that document's key, and getDadosEmail turns each recipient element into DadosEmail entries.
 * persist looks up the stored document and resolves the recipients, falling back to the stored
 * document's extended XML when the request names none. It then applies any subject or body text
 * from the request and calls B2B.sendEmail. The static MAP maps decoded keys to the Type handlers
 * for this input and is shared by every instance through setTypeFor and getTypeFor.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.email.types.Anexo;
import com.evbenix.sped.input.text.email.types.Assunto;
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
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.B2B;
import com.evbenix.sped.retorno.DadosEmail;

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

import unnamed.StringDecoder;

public class EmailTypeFactory implements NaoPersisteErroXSDTypeFactory, TypeFactory
{

	private static final Logger logger = Logger.getLogger(ImpressaoTypeFactory.class);

	/**
	 * Static, so an entry added through setTypeFor on any instance is seen by every instance and
	 * by getTypeFor.
	 */
	protected static final Map<String, Type> MAP = new HashMap<>();

	static
	{
		MAP.put(StringDecoder.decode(""), new Assunto());
		MAP.put(StringDecoder.decode(""), new Anexo());
		MAP.put(StringDecoder.decode(""), new Email());
		MAP.put(StringDecoder.decode(""), new Destinatario());
		MAP.put(StringDecoder.decode(""), new Conteudo());
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer tMsg)
	{
		// Always accepts, so no parser check is run for e-mail requests.
		return true;
	}

	@Override
	public String getSerie(Document document, Document xmlAux)
	{
		return null;
	}

	@Override
	public Emitente getEmitente(Document document, Document xmlAux)
	{
		// Looks up the issuer by the numeric value of an attribute on the first matching element.
		// A non-numeric value or a database error is logged and null is returned.
		EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();
		Emitente emitente = null;
		Element CNPJ = (Element) document.getElementsByTagName(StringDecoder.decode("")).item(0);
		String cnpj;
		if ((cnpj = CNPJ.getAttribute(StringDecoder.decode(""))) != null)
		{
			try
			{
				emitente = dao.getEmitenteByCNPJ(Long.parseLong(cnpj));
			} catch (NumberFormatException e)
			{
				logger.error(e.getMessage(), e);

			} catch (SQLException e)
			{
				logger.error(e.getMessage(), e);
			}
		}
		return emitente;
	}

	@Override
	public void singn(Document document, IEmitenteProvider emitente, OutputStream output) throws ParseException
	{
		try
		{
			// Signing here only writes the extracted document text unchanged, as bytes in the
			// platform default charset. A write failure is logged and not rethrown.
			output.write(FilaScanner.extractDocument(document).getBytes());

		} catch (IOException e)
		{
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public Document[] init(Document document, Document xmlAux)
	{
		// Returns both documents unchanged and in the same order.
		return new Document[]
		{ document, xmlAux };
	}

	@Override
	public String getURLErro(ParametroEmitente parametro)
	{
		return null;
	}

	@Override
	public Long getNNFFin(Document document, Document xmlAux)
	{
		return null;
	}

	@Override
	public void setTypeFor(String pTypeString, Type pType)
	{
		// Replaces any existing entry for the same key.
		MAP.put(pTypeString, pType);
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document document)
	{
		// General defaults for attachment types and blind copy are read once from the e-mail
		// element. They apply to every recipient that leaves its own value absent or blank.
		Element root = (Element) document.getDocumentElement();

		// The e-mail element must exist under the root, or the lookups that follow fail with a
		// NullPointerException.
		Element email = (Element) root.getElementsByTagName(StringDecoder.decode("")).item(0);

		Element tipoAnexoGeralElement,
		copiaOcultaGeralElement;

		tipoAnexoGeralElement = (Element) email.getElementsByTagName(StringDecoder.decode("")).item(0);
		copiaOcultaGeralElement = (Element) email.getElementsByTagName(StringDecoder.decode("")).item(0);

		List<DadosEmail.TipoAnexo> tipoAnexoGeral = null;
		Boolean copiaOcultaGeral = null;

		if (tipoAnexoGeralElement != null)
		{
			tipoAnexoGeral = parseTiposAnexo(tipoAnexoGeralElement.getTextContent());
		}

		if (copiaOcultaGeralElement != null)
		{
			// The general blind-copy flag is true only when the untrimmed text equals the decoded
			// literal exactly.
			copiaOcultaGeral = copiaOcultaGeralElement.getTextContent().equals(StringDecoder.decode(""));
		}

		Element destinatario,
		nome,
		tipoAnexo,
		email1,
		copiaOculta;

		NodeList destinatarioList;
		destinatarioList = email.getElementsByTagName(StringDecoder.decode(""));

		List<DadosEmail> result = new ArrayList<DadosEmail>();

		DadosEmail dadosEmail;

		List<String> emails;

		// One recipient element may list several addresses in a single field. Each address becomes
		// its own DadosEmail with the recipient's name, attachment types and copy flag. A
		// recipient without an address element adds nothing.
		for (int i = 0; i < destinatarioList.getLength(); ++i)
		{
			destinatario = (Element) destinatarioList.item(i);

			email1 = (Element) destinatario.getElementsByTagName(StringDecoder.decode("")).item(0);
			nome = (Element) destinatario.getElementsByTagName(StringDecoder.decode("")).item(0);
			tipoAnexo = (Element) destinatario.getElementsByTagName(StringDecoder.decode("")).item(0);
			copiaOculta = (Element) destinatario.getElementsByTagName(StringDecoder.decode("")).item(0);

			if (email1 != null)
			{

				emails = splitEmails(email1.getTextContent());

				for (String singleEmail : emails)
				{

					dadosEmail = new DadosEmail();
					dadosEmail.setEmail(singleEmail);
					dadosEmail.setApelido(nome != null ? nome.getTextContent() : null);

					// A non-blank per-recipient attachment type wins. Otherwise the general list
					// is used, which may be null.
					if (tipoAnexo != null && !tipoAnexo.getTextContent().trim().equals(StringDecoder.decode("")))
					{
						dadosEmail.setTipoAnexo(parseTiposAnexo(tipoAnexo.getTextContent()));
					} else
					{
						dadosEmail.setTipoAnexo(tipoAnexoGeral);
					}

					if (copiaOculta != null && !copiaOculta.getTextContent().trim().equals(StringDecoder.decode("")))
					{
						dadosEmail.setCco(copiaOculta.getTextContent().equals(StringDecoder.decode("")));
					} else
					{
						// With neither a per-recipient nor a general value, blind copy defaults to
						// false.
						dadosEmail.setCco(copiaOcultaGeral == null ? Boolean.FALSE : copiaOcultaGeral);
					}

					result.add(dadosEmail);
				}
			}
		}

		return result;
	}

	@Override
	public Document[] orderDocuments(Document document, Document xmlAux)
	{
		return new Document[]
		{ document, xmlAux };
	}

	@Override
	public String getDelimiter()
	{
		return StringDecoder.decode("");
	}

	@Override
	public Long getNNFIni(Document document, Document xmlAux)
	{
		return null;
	}

	@Override
	public String getChave(Document document, Document xmlAux)
	{
		// The key is the text of the first matching element under the root of the main document,
		// or null when there is none. xmlAux is not read.
		Element email = (Element) document.getDocumentElement().getElementsByTagName(StringDecoder.decode("")).item(0);

		return email == null ? null : email.getTextContent();
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document document, Document xmlAux)
	{

	}

	@Override
	public Type getTypeFor(String pTypeString)
	{
		// Returns null for a key that has no entry.
		Type type = MAP.get(pTypeString);
		return type;
	}

	/**
	 * Splits on one of two separators, testing the first before the second, so text containing
	 * both is split only on the first. Text with neither becomes a one-entry list. String.split
	 * treats the separator as a regular expression and drops trailing empty pieces; pieces are not
	 * trimmed.
	 */
	private List<String> splitEmails(String emails)
	{
		List<String> result = new ArrayList<>();
		int i;

		if (emails.contains(StringDecoder.decode("")) || emails.contains(StringDecoder.decode("")))
		{
			if (emails.contains(StringDecoder.decode("")))
			{
				String[] vetor = emails.split(StringDecoder.decode(""));

				for (i = 0; i < vetor.length; i++)
				{
					result.add(vetor[i]);
				}

			} else if (emails.contains(StringDecoder.decode("")))
			{
				String[] vetor = emails.split(StringDecoder.decode(""));
				for (i = 0; i < vetor.length; i++)
				{
					result.add(vetor[i]);
				}

			}
		} else
		{
			result.add(emails);
		}

		return result;
	}

	/**
	 * Returns null for null or blank input, which lets callers tell "nothing given" apart from an
	 * empty list.
	 */
	private List<DadosEmail.TipoAnexo> parseTiposAnexo(String tiposAnexo)
	{
		List<DadosEmail.TipoAnexo> tps = null;
		int i;

		if (tiposAnexo != null && !tiposAnexo.trim().equals(StringDecoder.decode("")))
		{
			tps = new ArrayList<>();
			String[] vetorTiposAnexos;

			if (tiposAnexo.contains(StringDecoder.decode("")) || tiposAnexo.contains(StringDecoder.decode("")))
			{

				// replaceAll treats its pattern as a regular expression. The text is split below
				// only if the result contains the split separator; otherwise the returned list
				// stays empty.
				tiposAnexo = tiposAnexo.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));

				if (tiposAnexo.contains(StringDecoder.decode("")))
				{

					vetorTiposAnexos = tiposAnexo.split(StringDecoder.decode(""));

					for (i = 0; i < vetorTiposAnexos.length; i++)
					{
						// Blank pieces are skipped, but kept pieces are passed to TipoAnexo.parse
						// untrimmed.
						if (vetorTiposAnexos[i] != null && !vetorTiposAnexos[i].trim().equals(StringDecoder.decode("")))
						{
							tps.add(DadosEmail.TipoAnexo.parse(vetorTiposAnexos[i]));
						}
					}

				}

			} else
			{
				// Text with neither separator is parsed as a single trimmed type.
				tps.add(DadosEmail.TipoAnexo.parse(tiposAnexo.trim()));
			}
		}

		return tps;

	}

	/**
	 * Needs a key from the main document and a stored document matching it for this issuer. If
	 * either is missing, it logs and returns without sending. pFila, pPrint and label are not
	 * read.
	 */
	@Override
	public void persist(Emitente pEmitente, Document pXml, Document pXmlAux, Fila pFila, boolean pPrint, String label)
			throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException
	{
		String pChave = getChave(pXml, pXmlAux);

		if (pChave == null)
		{
			logger.error(StringDecoder.decode(""));
			return;
		}

		DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

		IDocumento documento = documentoDAO.getDocumento(pChave, pEmitente);

		if (documento == null)
		{
			logger.error(new StringBuilder(StringDecoder.decode("")).append(pChave).append(StringDecoder.decode(""))
					.append(pEmitente)
					.append(StringDecoder.decode("")).toString());
			return;
		}

		// Recipients are taken from the auxiliary document, not from pXml.
		List<DadosEmail> dadosEmail = getDadosEmail(pXmlAux);

		if (dadosEmail.size() == 0)
		{

			// With no recipients in the request, the document factory picked from an empty event
			// map parses the stored document's extended XML. Any failure there is logged and ends
			// persist without sending.
			HashMap serverChangeEvent = new HashMap<>();
			String chave = getChave(pXml, pXmlAux);

			try
			{
				dadosEmail = AbstractTypeFactory.getFactory(serverChangeEvent).getDocumentoFactory()
						.getDadosEmail(documento.getDocumentoExtendido());
			} catch (Exception e)
			{
				logger.error(new StringBuilder(StringDecoder.decode("")).append(chave).append(StringDecoder.decode("")).append(e.getMessage()).toString(),
						e);
				return;
			}
		}

		// If there are still no recipients after the fallback, nothing is sent and nothing is
		// logged.
		if (dadosEmail.size() > 0)
		{
			ParametroEmail emailParams = AbstractDAOFactory.getFactory().getParametroEmailDAO()
					.getParametroByCodigo(pEmitente.getCodigo());
			Node tituloNode;
			Node textoNode;

			tituloNode = pXml.getElementsByTagName(StringDecoder.decode("")).item(0);
			textoNode = pXml.getElementsByTagName(StringDecoder.decode("")).item(0);

			String texto;

			// A non-blank subject from the request is set as both the normal and the cancellation
			// title. The body below is handled the same way.
			if (tituloNode != null && !tituloNode.getTextContent().trim().equals(StringDecoder.decode("")))
			{
				texto = tituloNode.getTextContent();

				emailParams.setTitulo(texto);
				emailParams.setTituloCancelamento(texto);
			}

			if (textoNode != null && !textoNode.getTextContent().trim().equals(StringDecoder.decode("")))
			{
				texto = textoNode.getTextContent();

				emailParams.setTexto(texto);
				emailParams.setTextoCancelamento(texto);
			}

			// A false result is only logged, so a failed send does not make persist throw.
			if (!B2B.sendEmail(documento, emailParams, dadosEmail, null, Boolean.FALSE))
			{
				logger.error(new StringBuilder(StringDecoder.decode("")).append(documento)
						.append(StringDecoder.decode("")).toString());
			}
		}
	}
}
