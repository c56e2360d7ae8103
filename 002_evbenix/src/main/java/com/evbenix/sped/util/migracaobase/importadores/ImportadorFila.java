/*
 * Imports one queue configuration from an XML document whose root element is `fila`. It reads the
 * `codigo` and `ativo` attributes. Only when overwriting is on does it look for a stored queue
 * with that code; otherwise, or when none is found, it creates a new queue. It then copies the
 * description, the yes/no flags, and the normal, contingency and auxiliary printer settings, and
 * inserts or updates the queue. Any exception is logged and swallowed.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Importador de filas
 */
public class ImportadorFila implements IImportador {
	
	private static final Logger LOGGER = Logger.getLogger(ImportadorFila.class);
	/**
	 * Set only in the constructor. When false, no lookup is made, so every import creates and
	 * persists a new queue even if the code is already stored.
	 */
	private boolean sobrescrever;
	
	public ImportadorFila(boolean sobrescrever) {
		this.sobrescrever = sobrescrever;
	}
	
	/**
	 * Returns nothing. Every element except diretorioLeitura is required: a missing one throws
	 * inside the try, and the queue is not saved.
	 */
	@Override
	public void importar(InputStream inputStream) {
		try	{
			final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			//entidades externas desabilitadas na leitura do xml importado
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setExpandEntityReferences(false);
			Document xml = builderFactory.newDocumentBuilder().parse(inputStream);
			
			final FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();
			// Takes the first `codigo` and `ativo` attributes found on the root or any of its
			// descendants, in document order.
			final Node elCodigo = XPathAPI.selectSingleNode(xml, "*//@codigo");
			final Node elAtivo = XPathAPI.selectSingleNode(xml, "*//@ativo");
			
			//recuperar dados minimos da fila
			Fila fila = null;
			boolean inserir = false;
			//verificar se existe a fila
			if (sobrescrever) {
				// The code text must be an integer, or NumberFormatException ends the import.
				fila = filaDAO.retornar(Integer.parseInt(elCodigo.getTextContent()));
			}
			if (fila == null) {
				//nao existe, criar a fila
				fila = filaDAO.criar();
				fila.setCodigo(Integer.parseInt(elCodigo.getTextContent()));
				// Code and active flag are written only for a new queue, so an updated queue keeps
				// its stored active flag. Only the exact text "S" means true.
				fila.setAtiva(elAtivo.getTextContent().equals("S"));
				inserir = true;	
			}

			
			//extrair nodos do xml
			final Element elDescricao = (Element) XPathAPI.selectSingleNode(xml, "fila/descricao");
			final Element elDiretorioLeitura = (Element) XPathAPI.selectSingleNode(xml, "fila/diretorioLeitura");
			final Element elContingenciaAutomatica = (Element) XPathAPI.selectSingleNode(xml, "fila/contingenciaAutomatica");
			final Element elImpressaoAutomatica = (Element) XPathAPI.selectSingleNode(xml, "fila/impressaoAutomatica");
			final Element elImpressaoRemota = (Element) XPathAPI.selectSingleNode(xml, "fila/impressaoRemota");
			final Element elCapturaRemota = (Element) XPathAPI.selectSingleNode(xml, "fila/capturaRemota");
			final Element elRetornoRemoto = (Element) XPathAPI.selectSingleNode(xml, "fila/retornoRemoto");
			final Element elImpressoraNormal = (Element) XPathAPI.selectSingleNode(xml, "fila/normal/impressora");
			final Element elTipoImpressoraNormal = (Element) XPathAPI.selectSingleNode(xml, "fila/normal/tipoImpressora");
			final Element elViasNormal = (Element) XPathAPI.selectSingleNode(xml, "fila/normal/vias");
			final Element elModeloNormal = (Element) XPathAPI.selectSingleNode(xml, "fila/normal/modeloDocumento");
			final Element elImpressoraContingencia = (Element) XPathAPI.selectSingleNode(xml, "fila/contingencia/impressora");
			final Element elTipoImpressoraContingencia = (Element) XPathAPI.selectSingleNode(xml, "fila/contingencia/tipoImpressora");
			final Element elViasContingencia = (Element) XPathAPI.selectSingleNode(xml, "fila/contingencia/vias");
			final Element elModeloContingencia = (Element) XPathAPI.selectSingleNode(xml, "fila/contingencia/modeloDocumento");
			final Element elImpressoraDocAuxiliar = (Element) XPathAPI.selectSingleNode(xml, "fila/auxiliar/impressora");
			final Element elViasDocAuxiliar = (Element) XPathAPI.selectSingleNode(xml, "fila/auxiliar/vias");
			
			//atualizar dados no objeto
			fila.setNome(elDescricao.getTextContent());
			// The read directory is the only optional field here. When it is absent, an existing
			// queue keeps its directory.
			if (elDiretorioLeitura != null) {
				fila.setDiretorio(elDiretorioLeitura.getTextContent());
			}
			// Each flag is true only for the exact text "S"; "s", "N" or empty all give false.
			fila.setContingenciaAutomatica(elContingenciaAutomatica.getTextContent().equals("S"));
			fila.setImpressaoAutomatica(elImpressaoAutomatica.getTextContent().equals("S"));
			fila.setImpressaoRemota(elImpressaoRemota.getTextContent().equals("S"));
			fila.setCapturaRemota(elCapturaRemota.getTextContent().equals("S"));
			fila.setRetornoRemoto(elRetornoRemoto.getTextContent().equals("S"));
			fila.setImpressoraNormal(elImpressoraNormal.getTextContent());
			// The number is an index into PrinterType.values(), so "0" picks the first constant.
			// Reordering the enum changes what imported values mean, and an index outside the
			// array throws ArrayIndexOutOfBoundsException.
			fila.setTpImpressoraNormal(PrinterType.values()[Integer.parseInt(elTipoImpressoraNormal.getTextContent())]);
			// Copy counts must be integer text; non-numeric text throws NumberFormatException.
			fila.setViasNormal(Integer.parseInt(elViasNormal.getTextContent()));
			fila.setModeloNormal(elModeloNormal.getTextContent());
			fila.setImpressoraContingencia(elImpressoraContingencia.getTextContent());
			fila.setTpImpressoraContingencia(PrinterType.values()[Integer.parseInt(elTipoImpressoraContingencia.getTextContent())]);
			fila.setViasContingencia(Integer.parseInt(elViasContingencia.getTextContent()));
			fila.setModeloContingencia(elModeloContingencia.getTextContent());
			fila.setImpressoraDocumentoAuxiliar(elImpressoraDocAuxiliar.getTextContent());
			fila.setViasDocumentoAuxiliar(Integer.parseInt(elViasDocAuxiliar.getTextContent()));
			
			//persistir a fila
			if (inserir) {
				// inserir is true only when no stored queue was found or the lookup was skipped.
				filaDAO.persistir(fila);
			} else {
				filaDAO.atualizar(fila);				
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
}
