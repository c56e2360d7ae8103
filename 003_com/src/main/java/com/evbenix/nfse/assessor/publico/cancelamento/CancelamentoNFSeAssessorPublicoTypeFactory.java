package com.evbenix.nfse.assessor.publico.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Implementação do TypeFactory para cancelamento
 */
public class CancelamentoNFSeAssessorPublicoTypeFactory extends CancelamentoNFSeTypeFactory {
    private static CancelamentoNFSeAssessorPublicoTypeFactory INSTANCE =
            new CancelamentoNFSeAssessorPublicoTypeFactory();
    // Mapa dos Registros
    protected final static Map<String, Type> MAP_CANCELAMENTO_ASSESSOR_PUBLICO =
            new HashMap<>();
    // Logger
    private static Logger logger = Logger.getLogger(CancelamentoNFSeAssessorPublicoTypeFactory.class);

    static {
        // The registro name "CANCELAMENTO" is the lookup key used by getTypeFor.
        MAP_CANCELAMENTO_ASSESSOR_PUBLICO.put("CANCELAMENTO", new CancelamentoAssessorPublico());
    }

    /**
     * Recupera a instância padrão do TypeFactory
     *
     * @return <code>CancelamentoNFSeTypeFactory</code>
     */
    public static CancelamentoNFSeTypeFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Fornece um <code>Type</code> com base nas informações da linha
     * @param registro informações da linha
     * @return <code>Type</code> correspondente
     */
    @Override
    public Type getTypeFor(String registro) {
        // Returns null for any registro other than "CANCELAMENTO".
        return MAP_CANCELAMENTO_ASSESSOR_PUBLICO.get(registro);
    }

    /**
     * Recupera o documento origem do Cancelamento contido no arquivo do Emitente.
     *
     * @param xmlCancelamento     Dom Document parcial do xml de Cancelamento
     * @param xmlRegistro        Dom Document com a NFSe completa
     * @return O Documento Eletronico
     */
    @Override
    public IDocumento getDocumento(Document xmlCancelamento, Document xmlRegistro){
        // Returns null whenever xmlCancelamento is null, a tag is absent or the lookup fails;
        // every such case is only logged.
        IDocumento documento = null;
        if(xmlCancelamento != null) {
            NodeList elementsByTagNameInscricao = xmlCancelamento.getElementsByTagName("INSCRICAO");
            // The key comes from xmlRegistro, while the inscrição comes from xmlCancelamento. Only
            // the first occurrence of each tag is used.
            NodeList elementsByTagNameChave = xmlRegistro.getElementsByTagName("CHAVE");
            Node nodeInscricao = null;
            Node nodeValor = null;

            if (elementsByTagNameInscricao.getLength() > 0)
                nodeInscricao = elementsByTagNameInscricao.item(0);

            if (elementsByTagNameChave.getLength() > 0) {
                nodeValor = elementsByTagNameChave.item(0);
            }

            if (nodeInscricao != null) {
                String inscricao = nodeInscricao.getTextContent();

                if (nodeValor != null) {
                    String chaveNFSe = nodeValor.getTextContent();
                    try {
                        Emitente emitente = AbstractDAOFactory.getFactory()
                                .getEmitenteDAO()
                                .getEmitenteByInscricao(inscricao);

                        documento = AbstractDAOFactory.getFactory()
                                .getDocumentoDAO()
                                .getDocumento(chaveNFSe, emitente);

                    } catch (SQLException ex) {
                        logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj " +
                                "e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
                        logger.error(ex.getMessage(),ex);
                    }
                } else {
                    logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da " +
                            "NFSe no atributo Id do Elemento InfPedidoCancelamento!");
                }
            } else {
                logger.error("Não foi encontrado o documento do Cancelamento porque não existe a " +
                        "tag Incricao no xml do Cancelamento!");
            }
        } else {
            logger.error("Não foi encontrado o xml do documento do Cancelamento!");
        }

        return documento;
    }

    /**
     * Gera o layout texto do cancelamento da NFSe.
     *
     * @param nfse Nessa implementação este parametro representa a nfse original do Cancelamento
     * @param cMsg1 não tem uso específico
     * @param cMsg2 não tem uso específico
     * @param cMsg3 não tem uso específico
     * @param cOrgao não tem uso específico
     * @param protocoloCancelamento protocolo gravado no final do registro CANCELAMENTO
     * @param assinaturaCancelamento não tem uso específico
     * @param codigoCancelamento não tem uso específico
     * @return o texto com os registros CODIGOMUNICIPIO e CANCELAMENTO
     */
    @Override
    public String geraDocumentoCancelamento(IDocumento nfse, Integer cMsg1, String cMsg2,
                                               String cMsg3, String cOrgao, String protocoloCancelamento,
                                               String assinaturaCancelamento,
                                               Integer codigoCancelamento) {

        String cnpj = String.valueOf(nfse.getEmitente().getCnpj());
        // Caps the padding at zero for CNPJs longer than 14 digits, which are kept whole instead
        // of throwing. For example, 1234 becomes "00000000001234".
        int posicoesAEliminar = cnpj.length() > 14 ? 14 : cnpj.length();

        cnpj = "00000000000000".substring(0, 14 - posicoesAEliminar) + cnpj;
        // Used as the lot when the NFSe XML cannot be parsed or queried. It becomes the third
        // field of the CANCELAMENTO line.
        String loteCancelamento ="0";

        try {
            Document doc = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder()
                    .parse(new ByteArrayInputStream(((NFSe)nfse).getXmlDadosNFSe()));
            try {
                // Takes the first SEQUENCIA found below the children of the root element. This is
                // the same value genNodes wrote from campos[2].
                loteCancelamento = XPathAPI.selectSingleNode(doc, "*//SEQUENCIA").getTextContent();
            } catch (TransformerException e) {
                e.printStackTrace();
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        StringBuilder cancelamentoLayout = new StringBuilder();
        // Two CRLF-separated records. The CANCELAMENTO fields are CNPJ, key, lot, a fixed 2 and
        // the protocol, matching the field indices read by CancelamentoAssessorPublico.genNodes.
        cancelamentoLayout.append("CODIGOMUNICIPIO|")
                .append(String.valueOf(nfse.getEmitente().getCodigoMunicipio()))
                .append("\r\n")
                .append("CANCELAMENTO|")
                .append(cnpj).append("|")
                .append(nfse.getChave()).append("|")
                .append(loteCancelamento).append("|2|")
                .append(protocoloCancelamento);// protocolo

        return cancelamentoLayout.toString();
    }

    /**
     * Recupera o Emitente xml do Cancelamento
     *
     * @param xmlCancelamento Restorno do web Service
     * @param xmlRegistro        Dom Document com a NFSe completa
     * @return Emitente
     */
    @Override
    public Emitente getEmitente(Document xmlCancelamento, Document xmlRegistro){
        // Only the first INSCRICAO is used. Empty text is treated like a missing tag and yields
        // null.
        Node xml = xmlCancelamento.getElementsByTagName("INSCRICAO").item(0);
        if (xml != null && !xml.getTextContent().isEmpty()) {
            try {
                return AbstractNFSeDAOFactory.getFactory()
                        .getEmitenteDAO()
                        .getEmitenteByInscricao(xml.getTextContent());
            } catch (NumberFormatException ex) {
                logger.error("Erro ao retornar CNPJ", ex);
            }
        }
        return null;
    }

    /**
     * Writes the document text as-is, using the platform default charset, and closes out. Callers
     * must not write to the stream afterwards. IOException is logged, not rethrown.
     */
    public void singn(Document doc, IEmitenteProvider emitente, OutputStream out) throws ParseException {
        try {
            out.write(FilaScanner.extractDocument(doc).getBytes());
            out.flush();
            out.close();
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Recupera a chave da NFSe gravada no registro, para a importação do evento
     *
     * @param xmlCancelamento restorno web service cacncelamento
     * @param xmlRegistro        Dom Document com a NFSe completa
     * @return A chave para o evento
     */
    @Override
    public String getChave(Document xmlCancelamento, Document xmlRegistro) {

        // Reads only xmlRegistro. A missing or empty CHAVE returns null rather than an empty
        // string.
        Node nodeName = xmlRegistro.getElementsByTagName("CHAVE").item(0);
        if (nodeName != null && !nodeName.getTextContent().isEmpty()) {
            return nodeName.getTextContent();
        }
        return null;
    }
}
