/*
 * Handles print requests. Each matching element names a stored document key, an optional copy
 * count and an optional series. persist prints every document whose status allows it through
 * DocumentPrinter, then sets its print type from its send type and updates it. A property read
 * through Main.getProperty chooses between printing each document at once and one batch print
 * after the loop. The static MAP maps decoded keys to the Cabecalho and Itens types and is shared
 * with setTypeFor and getTypeFor.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.EmContingenciaException;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.input.text.impressao.types.Cabecalho;
import com.evbenix.sped.input.text.impressao.types.Itens;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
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
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class ImpressaoTypeFactory implements NaoPersisteErroXSDTypeFactory, TypeFactory
{
	private static final Logger logger = Logger.getLogger(ImpressaoTypeFactory.class);

	protected static final Map<String, Type> MAP = new HashMap<>();

	static
	{
		MAP.put(StringDecoder.decode(""), new Cabecalho());
		MAP.put(StringDecoder.decode(""), new Itens());
	}

	@Override
	public boolean validate(ParametroEmitente pParam, Document document, StringBuffer erros)
	{
		return true;
	}

	@Override
	public void persist(Emitente pEmitente, Document document, Document xmlAux, Fila pFila, boolean label, String pPin)
			throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException
	{
		DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

		NodeList nodeList = document.getElementsByTagName(StringDecoder.decode(""));

		String SN_PAR_COLETAR_IMPRESSOES = Main.getProperty(StringDecoder.decode(""));
		// Boolean.valueOf is true only for "true" in any letter case, so a missing property or any
		// other text selects immediate printing.
		Boolean sColetarImpressoes = Boolean.valueOf(SN_PAR_COLETAR_IMPRESSOES == null ? SN_PAR_COLETAR_IMPRESSOES : SN_PAR_COLETAR_IMPRESSOES.trim());
		Element element;
		String clNroChave = null;
		Integer nVias = Integer.valueOf(1);
		String clSerie = null;
		IDocumento clnDocumento = null;
		List<IDocumento> lDocs = null;

		// This map is reused across iterations, and each eligible document overwrites its three
		// entries. The batch print after the loop therefore sees the last eligible document's
		// entries.
		Map serverChangeEvent = new HashMap<>();

		PrintMode pMode = PrintMode.TODOS;

		for (int i = 0; i < nodeList.getLength(); ++i)
		{
			element = (Element) nodeList.item(i);
			// These values are reset per element so a previous element's copy count, series or
			// document cannot carry over.
			nVias = Integer.valueOf(1);
			clSerie = null;
			pMode = PrintMode.TODOS;
			clnDocumento = null;
			// The key element is required. The copy count defaults to 1 and the series to null
			// when absent, and a non-numeric count throws NumberFormatException out of persist.
			clNroChave = element.getElementsByTagName(StringDecoder.decode("")).item(0)
					.getTextContent();
			nVias = element.getElementsByTagName(StringDecoder.decode("")).getLength() > 0
					? Integer.parseInt(element.getElementsByTagName(StringDecoder.decode("")).item(0)
							.getTextContent()) : Integer.valueOf(1);
			clSerie = element.getElementsByTagName(StringDecoder.decode("")).getLength() > 0
					? element.getElementsByTagName(StringDecoder.decode("")).item(0)
							.getTextContent() : null;
			clnDocumento = documentoDAO.getDocumento(clNroChave, pEmitente);

			try
			{
				Produto activeProduct = Produto.getActiveProduct();
				// A document is eligible when authorized, in contingency or cancelled. Under the
				// NFSe product, any status except a generation error also qualifies. Missing or
				// ineligible documents are logged and skipped.
				if (clnDocumento == null || !(clnDocumento.getStatus() == DocumentoStatus.AUTORIZADA || clnDocumento.getStatus() == DocumentoStatus.EM_CONTINGENCIA || clnDocumento.getStatus() == DocumentoStatus.CANCELADO
						|| activeProduct == Produto.NFSe && clnDocumento.getStatus() != DocumentoStatus.ERRO_GERACAO))
				{

					logger.error(new StringBuilder(StringDecoder.decode("")).append(clNroChave)
							.append(StringDecoder.decode("")).toString());
				} else
				{
					serverChangeEvent.put(StringDecoder.decode(""), clnDocumento.getEmitente());
					serverChangeEvent.put(StringDecoder.decode(""), clnDocumento);
					// A queue passed in takes precedence over the document's own queue.
					serverChangeEvent.put(StringDecoder.decode(""), pFila != null ? pFila : clnDocumento.getFila());

					if (sColetarImpressoes.booleanValue())
					{
						if (lDocs == null)
						{
							lDocs = new ArrayList<>();
						}

						lDocs.add(clnDocumento);
					} else
					{
						DocumentPrinter.getInstance(serverChangeEvent).print(clnDocumento, clSerie, nVias.intValue(), nVias.intValue(), pFila, pMode, null);

						clnDocumento.setTipoImpressao(clnDocumento.getTipoEnvio());
						Map inputChangeEvent = new HashMap<>();
						inputChangeEvent.put(StringDecoder.decode(""), clnDocumento.getEmitente());

						AbstractDAOFactory.getFactory().getDocumentoDAO().update(clnDocumento);
					}
				}
			} catch (EmContingenciaException e)
			{
				// A contingency exception for one document is logged, and the loop goes on with
				// the next element.
				logger.error(new StringBuilder(StringDecoder.decode("")).append(clNroChave)
						.append(StringDecoder.decode("")).toString());
			}
		}

		// The batch print uses the series and copy count of the last element read, eligible or
		// not. A contingency exception is logged once, and none of the collected documents are
		// updated.
		if (lDocs != null)
		{
			try
			{
				DocumentPrinter.getInstance(serverChangeEvent).print(lDocs, clSerie, nVias.intValue(), nVias.intValue(), pFila, pMode, null);

				for (IDocumento lDoc : lDocs)
				{
					lDoc.setTipoImpressao(lDoc.getTipoEnvio());
					documentoDAO.update(lDoc);
				}
			} catch (EmContingenciaException e)
			{
				logger.error(StringDecoder.decode(""));
			}
		}
	}

	@Override
	public Document[] init(Document document, Document xmlAux)
	{
		return new Document[]
		{ document, xmlAux };
	}

	@Override
	public Emitente getEmitente(Document document, Document xmlAux)
	{
		EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();
		Emitente emitente = null;
		// Same lookup as in the e-mail factory, except a non-numeric value silently gives null;
		// only database errors are logged.
		Element CNPJ = (Element) document.getElementsByTagName(StringDecoder.decode("")).item(0);
		String cnpj;

		if ((cnpj = CNPJ.getAttribute(StringDecoder.decode(""))) != null) try
		{
			emitente = dao.getEmitenteByCNPJ(Long.parseLong(cnpj));

		} catch (NumberFormatException e)
		{

		} catch (SQLException e)
		{
			logger.error(e.getMessage(), e);
		}

		return emitente;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document document, Document xmlAux)
	{

	}

	@Override
	public void singn(Document document, IEmitenteProvider emitente, OutputStream output) throws ParseException
	{
		try
		{
			// Writes the extracted document text unchanged in the platform default charset. Write
			// failures are logged.
			output.write(FilaScanner.extractDocument(document).getBytes());

		} catch (IOException e)
		{
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public Long getNNFIni(Document document, Document xmlAux)
	{
		return null;
	}

	@Override
	public String getDelimiter()
	{
		return StringDecoder.decode("");
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document document)
	{

		return new ArrayList<DadosEmail>();
	}

	@Override
	public String getChave(Document document, Document xmlAux)
	{
		// Always null, since persist reads a key from each element.
		return null;
	}

	@Override
	public Document[] orderDocuments(Document document, Document xmlAux)
	{

		return new Document[] {document, xmlAux};
	}

	@Override
	public void setTypeFor(String pTypeString, Type pType)
	{
		MAP.put(pTypeString, pType);
	}

	@Override
	public String getURLErro(ParametroEmitente pParam)
	{
		return null;
	}

	@Override
	public String getSerie(Document document, Document xmlAux)
	{
		return null;
	}

	@Override
	public Long getNNFFin(Document document, Document xmlAux)
	{
		return null;
	}

	@Override
	public Type getTypeFor(String pTypeString)
	{
		// Returns null for a key that has no entry.
		Type type = MAP.get(pTypeString);
		return type;
	}

}
