/*
 * Imports one event record from an XML document into the database. The document must hold both the
 * sent `evento` element and the returned `retEvento` element. It reads the CNPJ, the document key
 * and the event Id, then looks up the emitente, any existing event, and the document whose queue a
 * new event inherits. If the event already exists and overwriting is off, it stops. Otherwise it
 * fills the event from the sent XML through the type factory and from the return XML, maps the
 * status through the web-service factory, and then inserts or updates the event. Any exception is
 * logged and swallowed, so the caller never learns that an import failed.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.EventoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Importador de eventos
 */
public class ImportadorEvento implements IImportador {
	
	private static final Logger LOGGER = Logger.getLogger(ImportadorEvento.class);
	/**
	 * When true, an event already stored under the same Id and emitente is rewritten. When false,
	 * importar returns without changing it.
	 */
	private final boolean sobrescrever;
	
	public ImportadorEvento(boolean sobrescrever) {
		this.sobrescrever = sobrescrever;
	}
	
	/**
	 * Reads the whole stream and returns nothing. A missing required element or unparsable number
	 * throws inside the try, so nothing is saved and the error is only logged.
	 */
	@Override
	public void importar(InputStream inputStream) {
		try	{
			final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			//entidades externas desabilitadas na leitura do xml importado
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setExpandEntityReferences(false);
			// Parsing consumes the stream. The entity settings above apply only to this builder,
			// not to the second parse further down.
			Document xml = builderFactory.newDocumentBuilder().parse(inputStream);
			//recuperando informacoes para consultar no banco
			Element elCnpj = (Element) XPathAPI.selectSingleNode(xml, "*//evento/infEvento/CNPJ");
			Element elChDoc = (Element) XPathAPI.selectSingleNode(xml, "*//evento/infEvento/chNFe");
			Node elId = XPathAPI.selectSingleNode(xml, "*//evento/infEvento/@Id");
			
			Long cnpj = Long.parseLong(elCnpj.getTextContent());
			// The lookup key is the active product's module name with the chNFe text appended
			// directly, with no separator.
			String chaveDoc = Produto.getActiveProduct().getModuleName() + elChDoc.getTextContent();
			String id = elId.getTextContent();
			
			final DAOFactory<IDocumento> daoFactory = AbstractDAOFactory.getFactory();
			final EventoDAO eventoDAO = daoFactory.getEventoDAO();
			// The emitente's codigo, together with the Id, identifies the event in the next
			// lookup.
			final Emitente emitente = daoFactory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			Evento evento = eventoDAO.getEvento(id, emitente.getCodigo());
			// The document is fetched even when the event exists, though only the creation branch
			// reads its queue.
			final IDocumento documento = daoFactory.getDocumentoDAO().getDocumento(chaveDoc, emitente);
			// The same context map, holding only the emitente, configures both the type factory
			// and the web-service factory used later.
			final Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("emitente", emitente);
			
			final EventoTypeFactory<?> eventoTypeFactory = 
				AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
			
			final boolean inserir;
			// A stored event is kept as is unless sobrescrever is set. A missing one is created
			// and marked for insertion.
			if (evento != null) {
				//ja existe, verificar se deve sobrescrever
				if (!sobrescrever) {
					return;
				}
				inserir = false;
			} else {
				//nao existe, criar evento a partir da fila do documento
				evento = eventoDAO.newInstance();
				evento.setEmitente(emitente);
				evento.setId(id);
				evento.setFila(documento.getFila());
				evento
					//nao interessa se tentou antes na base antiga
					.setTentativasRetorno(null);
				inserir = true;
			}
			
			final Element elXmlEnvio = (Element) XPathAPI.selectSingleNode(xml, "*//evento");
			final Element elXmlRetorno = (Element) XPathAPI.selectSingleNode(xml, "*//retEvento");
			
			// The serialized sent element, as bytes in the platform default charset, is stored as
			// both the normal and the extended data.
			final byte[] xmlenvio = FilaScanner.extractElement(elXmlEnvio).getBytes();

			// The sent element is reparsed on its own so that the type factory reads a document
			// whose root is `evento`. That document is passed as both arguments.
			final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
					new ByteArrayInputStream(xmlenvio));
			
			//extrair de dados do xml para preencher o objeto evento
			final String descricao = eventoTypeFactory.getDescricaoEvento(doc, doc);
			final Integer sequencia = eventoTypeFactory.getSequenciaEvento(doc, doc);
			final TipoEvento tipoEvento = eventoTypeFactory.getTipoEvento(doc, doc);
			final String correcao = eventoTypeFactory.getCorrecaoEvento(doc, doc);
			final Date dataRecebimento = eventoTypeFactory.getDataRecebimento(doc, doc);
			
			evento.setDadosNormal(xmlenvio);
			evento.setDadosExtendidos(xmlenvio);
			evento.setDadosRetorno(FilaScanner.extractElement(elXmlRetorno).getBytes());
			evento.setDescricaoEvento(descricao);
			evento.setSequenciaEvento(sequencia);
			evento.setTipoEvento(tipoEvento.getCodigoTipoEvento());
			evento.setCorrecao(correcao);
			evento.setDataHoraRecebimento(dataRecebimento);
			
			//PREENCHER DADOS DO RETORNO CASO SE APLIQUE
			final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			
			// These paths are relative to retEvento. Each return field is optional and is set only
			// when its element exists.
			final Element elCstat = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "infEvento/cStat");
			if (elCstat != null) {
				final Integer cstat = Integer.parseInt(elCstat.getTextContent());
				evento.setStatusSefaz(cstat);
				// The internal status comes from the return processor chosen for this event type,
				// given the numeric cStat.
				evento.setStatus(//definindo o status baseado no retorno do sefaz
					AbstractWsFactory.getFactory(contexto)
					.getRetornoEventoProcessor(tipoEvento).getStatus(cstat));
			}
			
			final Element elMotivo = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "infEvento/xMotivo");
			if (elMotivo != null) {
				final String motivo = elMotivo.getTextContent();
				evento.setMotivo(motivo);
			}
			
			final Element elProtocolo = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "infEvento/nProt");
			if (elProtocolo != null) {
				final Long protocolo = Long.parseLong(elProtocolo.getTextContent());
				evento.setProtocolo(protocolo);
			}
			
			final Element elDataRetorno = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "infEvento/dhRegEvento");
			if (elDataRetorno != null) {
				String dataRetornoS = elDataRetorno.getTextContent();
				// A date that still fails the pattern throws ParseException, which skips
				// persistence.
				final Date dataRetorno = format.parse(StringUtil.replaceLast(dataRetornoS, ":", ""));
				evento.setDataHoraRetorno(dataRetorno);
			}
			
			//persistir o evento
			if (inserir) {
				// The inserir flag was fixed in the existence check above.
				eventoDAO.persist(evento);
			} else {
				eventoDAO.atualizar(evento);
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
