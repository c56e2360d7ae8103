/*
 * Builds the XML for an NFS-e cancellation record from at least four text fields. It creates an
 * nfd element holding the issuer's municipal registration, the note number, the reason and today's
 * date, and attaches it to the record document. A deep copy goes into the extended RPS document,
 * whose root also receives the issuer CNPJ. The CNPJ and registration come from an issuer lookup
 * by CNPJ through the NFSe DAO factory, and failures there are logged and yield null values
 * instead of propagating.
 */
package com.evbenix.nfse.siltecnologia.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;
import java.util.Calendar;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoSilTecnologia implements AbstractType, DocumentRecord{

    private static final Logger LOGGER = Logger.getLogger(CancelamentoSilTecnologia.class);
    
    @Override
    public boolean isChildOf(Node node) {
        return false;
    }

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        // Index 0 is the CNPJ, index 2 the note number and index 4 an optional reason; fewer than
        // four fields stops the record here.
        if(values.length < 4){
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos inválida");
        }
        //document = registro
        //extendedDocument = xml rps
        String[] cnpjEInsMun = getCnpjEInscMunicipal(values);
        String vlCnpj = cnpjEInsMun[0];
        String vlInscMun = cnpjEInsMun[1];
        
        Element elNfd = document.createElement("nfd");
        criarEConfigurarCampo(document, elNfd, "inscricaomunicipalemissor", vlInscMun);
        criarEConfigurarCampo(document, elNfd, "numeronf", values[2] == null ? "" : values[2]);
        String motivoDefault = "Servico nao prestado";
        // A fifth field that is present and not null overrides the default reason; with exactly
        // four fields the default is used.
        criarEConfigurarCampo(document, elNfd, "motivocancelamento", values.length > 4 && values[4] != null ? values[4] : motivoDefault);
        // The cancellation date is the current system date, for example 05/03/2024 in dd/MM/yyyy
        // form.
        String dtCanc = FastDateFormat.getInstance("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        criarEConfigurarCampo(document, elNfd, "datacancelamento", dtCanc);
        document.appendChild(elNfd);
        // importNode with deep=true copies nfd and all its children, since a node owned by one
        // Document cannot be appended to another.
        extendedDocument.appendChild(extendedDocument.importNode(elNfd, true));
        criarEConfigurarCampo(extendedDocument, extendedDocument.getDocumentElement(), "cnpjEmitente", vlCnpj);
        
        //retornando o nó do registro e o nó de RPS
        return new Node[]{elNfd, extendedDocument.getDocumentElement()};
    }

    /**
     * Returns {formatted CNPJ, municipal registration}. A non-numeric CNPJ or an SQL error leaves
     * both null, while an unknown issuer leaves only the registration null because the CNPJ is
     * formatted before the null check.
     */
    private String[] getCnpjEInscMunicipal(String... values) {
        String vlCnpj = null;
        String vlInscMun = null;
        try{
            Long cnpj = Long.parseLong(values[0]);
            DAOFactory<NFSe> factory = (DAOFactory<NFSe>)AbstractNFSeDAOFactory.getFactory();
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
            vlCnpj = CNPJFormatter.formatCNPJ(cnpj);
            if(emitente == null){
                LOGGER.error("Emitente não encontrado para: " + values[0]);
                throw new EmitenteNotFoundException();
            }
            // The municipal registration is read from the issuer's inscricaoEstadual property.
            vlInscMun = emitente.getInscricaoEstadual();
        }catch(NumberFormatException e){
            LOGGER.error("CNPJ inválido para cancelamento: " + values[0]);
        }catch(SQLException e){
            LOGGER.error(e.getMessage(), e);
        }catch(EmitenteNotFoundException e){
            LOGGER.error("Não foi localizado um emitente para o CNPJ informado", e);
        }
        return new String[] {vlCnpj, vlInscMun};
    }

    private void criarEConfigurarCampo(Document documento, Element elementoPai, String campo, String valor) {
        Element elemento = documento.createElement(campo);
        elementoPai.appendChild(elemento);
        elemento.setTextContent(valor);
    }
}
