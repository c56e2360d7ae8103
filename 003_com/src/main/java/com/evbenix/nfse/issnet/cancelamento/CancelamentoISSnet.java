/*
 * Builds the ISSnet cancel-request element (CancelarNfseEnvio) from a split text record: tags[0]
 * is the issuer CNPJ, tags[1] the request id and tags[2] the NFS-e number. It looks up the issuer
 * by CNPJ to add its municipal registration and municipality code, using 999 as the code when the
 * issuer's environment type is 2. A bad CNPJ, an unknown issuer or a database error is only
 * logged, and the request is then built without those two elements. The finished element is
 * returned twice: once owned by doc and once imported deep into docMaster.
 */
package com.evbenix.nfse.issnet.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoISSnet implements AbstractType,DocumentRecord{

    private static final Logger LOGGER = Logger.getLogger(CancelamentoISSnet.class);
    
    @Override
    public Node[] genNodes(Document doc, Document docMaster, String... tags) {

        // Fewer than four fields is rejected before any lookup, although only the first three are
        // read below.
        if (tags.length < 4) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }
                
        //Recupera o emitente para pegar a Inscricao Estadual (Inscricao Municipal)
        String inscricaoEstadual = null;
        Integer municipio = null;
        
        try {
            
            // A non-numeric CNPJ throws NumberFormatException, caught below, which leaves both
            // lookup values null so their elements are left out.
            Long cnpj = Long.parseLong(tags[0]);
            Emitente emitente = ((DAOFactory) AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO().getEmitenteByCNPJ(cnpj);
            if(emitente!=null){
                inscricaoEstadual = emitente.getInscricaoEstadual();
                municipio = emitente.getCodigoMunicipio();
                
                //Muda o Código do Municipio do Emitente para ambinete de Homologação no Cancelamento
                if(emitente.getParametro().getTipoAmbiente()==2){
                    municipio = 999;
                }
                
            } else {
                LOGGER.error("Emitente nao encontrado para: "+ tags[0]);
            }
            
        }
        catch (NumberFormatException nfEx) {
            LOGGER.error("CNPJ invalido para cancelamento: " + tags[0]);
        }
        catch (SQLException ex) {
            LOGGER.error(ex.getMessage(), ex);
        }
        
        // Elements are made with createElement, so the prefixes are literal parts of the tag names
        // and the xmlns values are plain attributes, not namespace-aware nodes.
        Element cancelarNfseEnvio = doc.createElement("p1:CancelarNfseEnvio");
        cancelarNfseEnvio.setAttribute("xmlns:ts", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_simples.xsd");
        cancelarNfseEnvio.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
        cancelarNfseEnvio.setAttribute("xmlns:p1", "http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_cancelar_nfse_envio.xsd");
        
        Element pedido = doc.createElement("Pedido");
        cancelarNfseEnvio.appendChild(pedido);
        
        Element infPedidoCancelamento = doc.createElement("tc:InfPedidoCancelamento");
        pedido.appendChild(infPedidoCancelamento);
        
        Element identificacaoNfse = doc.createElement("tc:IdentificacaoNfse");
        infPedidoCancelamento.appendChild(identificacaoNfse);
        
        
        // The factory's getChave and getDocumento later read this id attribute back as the NFS-e
        // key.
        infPedidoCancelamento.setAttribute("id", tags[1]);
        if (tags[2] != null) {
            Element numero = doc.createElement("tc:Numero");
            // Only the last 15 characters are kept, e.g. the 17-character "12345678901234567"
            // gives substring(2, 17) = "345678901234567".
            if (String.valueOf(tags[2]).length() > 15) {
                numero.setTextContent(String.valueOf(tags[2]).substring(tags[2].length()-15, tags[2].length()));
            } else {
                numero.setTextContent(tags[2]);
            }
            identificacaoNfse.appendChild(numero);
        }
        
        Element cnpj = doc.createElement("tc:Cnpj");
        String input = tags[0];
        if (input != null && !input.isEmpty()) {
            //Verifica se o cnpj ja possui o tamanho maximo
            String cnpjCNI = "00000000000000".substring(0, 14 - (String.valueOf(input).length() > 14 ? 14: String.valueOf(input).length())).concat(String.valueOf(input));
            
            //Informa o cnpj preenchido com zeros a esquerda
            cnpj.setTextContent(cnpjCNI);
            
        }
        // Cnpj is appended even when tags[0] is empty, and then it has no text.
        identificacaoNfse.appendChild(cnpj);
        
        if (inscricaoEstadual != null) {
            Element inscricaoMunicipal = doc.createElement("tc:InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(String.valueOf(inscricaoEstadual));
            identificacaoNfse.appendChild(inscricaoMunicipal);
        }
        
        if (municipio != null) {
            Element codigoMunicipio = doc.createElement("tc:CodigoMunicipio");
            codigoMunicipio.setTextContent(String.valueOf(municipio));
            identificacaoNfse.appendChild(codigoMunicipio);
        }


        
        // The cancellation code is always the literal 2, the same value geraDocumentoCancelamento
        // writes into its record.
        Element codigoCancelamento = doc.createElement("tc:CodigoCancelamento");
        codigoCancelamento.setTextContent("2");
        infPedidoCancelamento.appendChild(codigoCancelamento);


        

        // The second node is a deep copy owned by docMaster, so later edits to one node are not
        // seen in the other.
        Node node1 = cancelarNfseEnvio;
        Node node2 = docMaster.importNode(cancelarNfseEnvio, true);
        return new Node[]{node1, node2};
    }

    /**
     * Any parent is accepted.
     */
    @Override
    public boolean isChildOf(Node parent) {
        return true;
    }
    
}
