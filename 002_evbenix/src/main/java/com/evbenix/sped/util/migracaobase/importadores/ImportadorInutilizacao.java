/*
 * Imports one number-range voiding record from an XML document holding both the sent `inutNFe` and
 * the returned `retInutNFe`. The emitente is resolved from the XML by the type factory. With
 * overwriting on, an existing record for the same emitente, range and series is reused; otherwise
 * a new one is built. At least one stored queue is required, and the first is attached. Fields are
 * then filled from both parts of the XML. Depending on the exact `cStat` text, the record is
 * marked successful and every document in the range is marked as voided before the record is
 * inserted or updated. Any exception is logged and swallowed.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ImportadorInutilizacao
		implements IImportador
{
	/**
	 * When false, no lookup is made, and a new record is always inserted.
	 */
	private final boolean sobrescrever;						// Configuracao de update da inutilizacao
	private static final Logger LOGGER = Logger.getLogger(ImportadorInutilizacao.class);

	/**
	 * Construtor da classe
	 * 
	 * @param sobrescrever
	 *            Para sobrescrever as inutilizacoes que já existem
	 */
	public ImportadorInutilizacao(boolean sobrescrever)
	{
		this.sobrescrever = sobrescrever;
	}

	/**
	 * Importador de inutilizacao
	 */
	@Override
	public void importar(InputStream inputStream)
	{
		try
		{
			final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// entidades externas desabilitadas na leitura do xml importado
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setExpandEntityReferences(false);
			// Parsing consumes the stream. The entity settings above apply to this builder only.
			final Document xmlEnviado = builderFactory.newDocumentBuilder().parse(inputStream);

			@SuppressWarnings("unchecked")
			final InutilizacaoDAO<IDocumento> inutilizacaoDAO = AbstractDAOFactory.getFactory().getInutilizacaoDAO();
			final FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();

			boolean inserir = false;
			Inutilizacao inutilizacao = null;

			final Element elNnfIni = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//nNFIni");
			final Element elNnfFin = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//nNFFin");
			final Element elSerie = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//serie");

			// Both bounds are parsed as long, so "1" and "10" give the range 1 to 10. Non-numeric
			// text throws NumberFormatException and aborts the import.
			final long nnfIni = Long.parseLong(elNnfIni.getTextContent()), nnfFin = Long.parseLong(elNnfFin.getTextContent());

			// The factory is given a context whose emitente entry is null (singletonMap allows
			// null) and resolves the emitente from the sent XML instead.
			final Emitente emitente = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", null))
					.getInutilizacaoFactory().getEmitente(xmlEnviado, null);

			/* Essa busca so sera feita com a configuracao de sobrescrever setada */
			if (sobrescrever)
			{
				// The lookup key is emitente, initial number, final number and series text.
				inutilizacao = inutilizacaoDAO.getInutilizacao(emitente, nnfIni, nnfFin, elSerie.getTextContent());
			}

			if (inutilizacao == null)
			{
				/* Inserir */
				inutilizacao = inutilizacaoDAO.newInstance();
				inutilizacao.setEmitente(emitente);
				inutilizacao.setNumeroInicial(nnfIni);
				inutilizacao.setNumeroFinal(nnfFin);
				inutilizacao.setSerie(elSerie.getTextContent());
				// CNPJ and receipt date are set only on a new record. The receipt date is the
				// moment of import, and an existing record keeps its own.
				inutilizacao.setCnpj(String.valueOf(emitente.getCnpj()));
				inutilizacao.setDataRecebimento(new Date());
				inserir = true;
			}

			final List<Fila> f = filaDAO.retornarFilas();

			// The check runs after the record is looked up or built but before anything is saved,
			// so with no queues nothing is written.
			if (f.size() == 0)
			{
				LOGGER.debug("Inutilização não importada porque não existem filas cadastradas no sistema.");
				return;
			}

			// PREENCHER DADOS DE ENVIO E RETORNO
			final Element elAno = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//ano");
			final Node elId = XPathAPI.selectSingleNode(xmlEnviado, "*//infInut/@Id");
			final Element elJustificativa = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//xJust");
			final Element elModelo = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//mod");
			final Element elMotivo = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//xMotivo");
			final Element elProtocolo = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//nProt");
			final Element elStatusSefaz = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//cStat");
			final Element elTipoAmbiente = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//tpAmb");
			final Element elUf = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//cUF");
			final Node elVersao = XPathAPI.selectSingleNode(xmlEnviado, "*//inutNFe/@versao");
			final Element elVersaoAplicativo = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//verAplic");
			final Element elXmlEnvio = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//inutNFe");
			final Element elXmlRetorno = (Element) XPathAPI.selectSingleNode(xmlEnviado, "*//retInutNFe");

			inutilizacao.setAno(Integer.parseInt(elAno.getTextContent()));
			inutilizacao.setId(elId.getTextContent());
			inutilizacao.setJustificativa(elJustificativa.getTextContent());
			inutilizacao.setModelo(Integer.parseInt(elModelo.getTextContent()));
			inutilizacao.setMotivo(elMotivo.getTextContent());
			// The protocol is optional. Every other element read here is required, and a missing
			// one throws NullPointerException inside the try.
			if (elProtocolo != null)
				inutilizacao.setProtocolo(Long.parseLong(elProtocolo.getTextContent()));
			inutilizacao.setStatusSefaz(Integer.parseInt(elStatusSefaz.getTextContent()));
			inutilizacao.setTipoAmbiente(Integer.parseInt(elTipoAmbiente.getTextContent()));
			inutilizacao.setUf(Integer.parseInt(elUf.getTextContent()));
			inutilizacao.setVersao(elVersao.getTextContent());
			inutilizacao.setVersaoAplicativo(elVersaoAplicativo.getTextContent());
			inutilizacao.setXmlEnvio(FilaScanner.extractElement(elXmlEnvio).getBytes());
			inutilizacao.setXmlRetorno(FilaScanner.extractElement(elXmlRetorno).getBytes());
			// The record always gets the first queue in the list, whatever it contained before.
			inutilizacao.setFila(f.get(0));

			/*
			 * SE A INUTILIZACAO FOI HOMOLOGADA, MARCAR OS DOCUMENTOS ENTRE ESSES NUMEROS
			 * COMO INUTILIZADOS.
			 */

			final DocumentoDAO<IDocumento> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

			// The comparison is on exact text, so surrounding spaces or a leading zero prevent a
			// match.
			if (elStatusSefaz.getTextContent().equals("102"))
			{
				inutilizacao.setStatus(InutilizacaoStatus.INUTILIZADO_COM_SUCESSO);
				final List<IDocumento> documentos = documentoDAO.getDocumentos(inutilizacao.getEmitente(),
						inutilizacao.getNumeroInicial(), inutilizacao.getNumeroFinal(), inutilizacao.getSerie());
				for (final IDocumento documento : documentos)
				{
					// Each document in the emitente's range and series is updated one by one
					// before the voiding record itself is saved.
					documento.setStatus(DocumentoStatus.INUTILIZADA);
					documentoDAO.update(documento);
				}
			} else if ((elStatusSefaz.getTextContent().equals("206") || elStatusSefaz.getTextContent().equals("256"))
					&& inutilizacao.getNumeroInicial() == inutilizacao.getNumeroFinal())
			{
				inutilizacao.setStatus(InutilizacaoStatus.INUTILIZADO_COM_SUCESSO);
				inutilizacao.setMotivo("Inutilizacao de numero homologado");
				final List<IDocumento> documentos = documentoDAO.getDocumentos(inutilizacao.getEmitente(),
						inutilizacao.getNumeroInicial(), inutilizacao.getNumeroFinal(), inutilizacao.getSerie());
				for (final IDocumento documento : documentos)
				{
					documento.setStatus(DocumentoStatus.INUTILIZADA);
					documentoDAO.update(documento);
				}
			}

			// For any other cStat, the status is not set here, so it keeps whatever newInstance or
			// the stored record holds.
			if (inserir)
				/* Insere */
				inutilizacaoDAO.insertInutilizacao(inutilizacao);
			else
				/* Atualiza */
				inutilizacaoDAO.updateInutilizacao(inutilizacao);

		} catch (final Exception e)
		{
			// The exception is logged with its message and stack trace and not rethrown, so the
			// caller gets no signal of failure.
			ImportadorInutilizacao.LOGGER.error(e.getMessage(), e);
		}
	}
}
