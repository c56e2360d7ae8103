/*
 * Imports one queue (fila) definition from an XML document and saves it through FilaDAO. The
 * constructor flag decides whether an existing queue with the same code is loaded and updated, or
 * a new one is always created. Scalar values come from fixed paths under the fila root, flags are
 * "S" or other text, and printer types are enum ordinals. Any parse error or missing element is
 * logged and the queue is not saved.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.io.InputStream;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ImportadorFila implements IImportador {

	private static final Logger LOGGER = Logger.getLogger(ImportadorFila.class);

	/**
	 * When true, an existing queue with the code from the XML is updated instead of a new one
	 * being created.
	 */
	private final boolean sobrescrever;

	public ImportadorFila(final boolean sobrescrever) {
		super();
		this.sobrescrever = sobrescrever;
	}

	@Override
	public void importar(InputStream xmlAsStream) {
		try {
			Document xml = XMLUtils.parse(xmlAsStream);

			FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();

			Node elCodigo = XPathAPI.selectSingleNode(xml, "*//@codigo");

			Node elAtivo = XPathAPI.selectSingleNode(xml, "*//@ativo");

			Fila fila = null;

			boolean inserir = false;

			if (this.sobrescrever) {
				// Without overwrite this lookup is skipped, so a new queue is always created.
				fila = filaDAO.retornar(Integer.parseInt(elCodigo.getTextContent()));
			}

			// Code and active flag are set only on a newly created queue; an updated queue keeps
			// its stored active state.
			if (fila == null) {
				fila = filaDAO.criar();

				fila.setCodigo(Integer.parseInt(elCodigo.getTextContent()));

				// Only an exact "S" gives true; "s", "N" or empty text give false.
				fila.setAtiva(elAtivo.getTextContent().equals("S") ? true : false);

				inserir = true;
			}

			Element elDescricao = (Element) XPathAPI.selectSingleNode(xml, "fila/descricao");

			Element elDiretorioLeitura = (Element) XPathAPI.selectSingleNode(xml, "fila/diretorioLeitura");

			Element elContingenciaAutomatica = (Element) XPathAPI.selectSingleNode(xml, "fila/contingenciaAutomatica");

			Element elImpressaoAutomatica = (Element) XPathAPI.selectSingleNode(xml, "fila/impressaoAutomatica");

			Element elImpressaoRemota = (Element) XPathAPI.selectSingleNode(xml, "fila/impressaoRemota");

			Element elCapturaRemota = (Element) XPathAPI.selectSingleNode(xml, "fila/capturaRemota");

			Element elRetornoRemoto = (Element) XPathAPI.selectSingleNode(xml, "fila/retornoRemoto");

			Element elImpressoraNormal = (Element) XPathAPI.selectSingleNode(xml, "fila/normal/impressora");

			Element elTipoImpressoraNormal = (Element) XPathAPI.selectSingleNode(xml, "fila/normal/tipoImpressora");

			Element elViasNormal = (Element) XPathAPI.selectSingleNode(xml, "fila/normal/vias");

			Element elModeloNormal = (Element) XPathAPI.selectSingleNode(xml, "fila/normal/modeloDocumento");

			Element elImpressoraContingencia = (Element) XPathAPI.selectSingleNode(xml, "fila/contingencia/impressora");

			Element elTipoImpressoraContingencia = (Element) XPathAPI.selectSingleNode(xml,
					"fila/contingencia/tipoImpressora");

			Element elViasContingencia = (Element) XPathAPI.selectSingleNode(xml, "fila/contingencia/vias");

			Element elModeloContingencia = (Element) XPathAPI.selectSingleNode(xml,
					"fila/contingencia/modeloDocumento");

			Element elImpressoraDocAuxiliar = (Element) XPathAPI.selectSingleNode(xml, "fila/auxiliar/impressora");

			Element elViasDocAuxiliar = (Element) XPathAPI.selectSingleNode(xml, "fila/auxiliar/vias");

			// Every element read below except diretorioLeitura is required: a missing one throws
			// NullPointerException before anything is saved, and the catch logs it.
			fila.setNome(elDescricao.getTextContent());

			if (elDiretorioLeitura != null) {
				fila.setDiretorio(elDiretorioLeitura.getTextContent());
			}

			fila.setContingenciaAutomatica(elContingenciaAutomatica.getTextContent().equals("S") ? true : false);

			fila.setImpressaoAutomatica(elImpressaoAutomatica.getTextContent().equals("S") ? true : false);

			fila.setImpressaoRemota(elImpressaoRemota.getTextContent().equals("S") ? true : false);

			fila.setCapturaRemota(elCapturaRemota.getTextContent().equals("S") ? true : false);

			fila.setRetornoRemoto(elRetornoRemoto.getTextContent().equals("S") ? true : false);

			fila.setImpressoraNormal(elImpressoraNormal.getTextContent());

			// The text is an ordinal index into PrinterType, so "0" selects the first constant; a
			// value outside the enum range throws ArrayIndexOutOfBoundsException.
			fila.setTpImpressoraNormal(
					PrinterType.values()[Integer.parseInt(elTipoImpressoraNormal.getTextContent())]);

			fila.setViasNormal(Integer.parseInt(elViasNormal.getTextContent()));

			fila.setModeloNormal(elModeloNormal.getTextContent());

			fila.setImpressoraContingencia(elImpressoraContingencia.getTextContent());

			fila.setTpImpressoraContingencia(
					PrinterType.values()[Integer.parseInt(elTipoImpressoraContingencia.getTextContent())]);

			fila.setViasContingencia(Integer.parseInt(elViasContingencia.getTextContent()));

			fila.setModeloContingencia(elModeloContingencia.getTextContent());

			fila.setImpressoraDocumentoAuxiliar(elImpressoraDocAuxiliar.getTextContent());

			fila.setViasDocumentoAuxiliar(Integer.parseInt(elViasDocAuxiliar.getTextContent()));

			// persistir is used for new queues and atualizar for loaded ones.
			if (inserir) {
				filaDAO.persistir(fila);
			}
			else {
				filaDAO.atualizar(fila);
			}
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
