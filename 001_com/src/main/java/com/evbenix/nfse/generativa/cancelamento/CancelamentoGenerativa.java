/*
 * Turns a cancellation text record into a cancellation request XML for a stored NFS-e. The helper
 * checks the issuer for the CNPJ in values[0] and formats it; genNodes then loads the issuer and
 * the NFS-e stored under the key in values[1], reads its series and amount, and writes a
 * Sdt_cancelanfe root with Login and Nota children. That tree is deep-copied into the extended
 * document together with a cnpjEmitente element, which the type factory reads back later to find
 * the issuer.
 */
package com.evbenix.nfse.generativa.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.StringUtil;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoGenerativa implements AbstractType, DocumentRecord {
    private static final Logger LOGGER = Logger.getLogger(CancelamentoGenerativa.class);

    @Override
    public boolean isChildOf(Node node) {
        return false;
    }

    @Override
    public Node[] genNodes(Document document, Document documentExtendido, String... values) {
        // The root is filled first and attached to document only after every lookup has succeeded.
        Element elNfd = document.createElement("Sdt_cancelanfe");
        try {
            // Four fields are the minimum even though only indexes 0, 1 and 4 are read here; a
            // shorter record fails before any database access.
            if (values.length < 4) {
                throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos inválida");
            }

            String[] cnpjEInsMun = getCnpjEInscMunicipal(values);

            String vlCnpj = cnpjEInsMun[0];
            String chaveNfse = values[1] == null ? "" : values[1];
            // With five fields and values[4] "Erro" the reason is "Erro"; with exactly four
            // fields, or a null fifth field, the fixed default text is used.
            String motivoCancelamento = values.length > 4 && values[4] != null ? values[4] : "Servico nao prestado";

            DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory.getFactory();

            // If the helper returned a null CNPJ, Long.parseLong throws a NumberFormatException,
            // which propagates because only SQL and missing-issuer errors are caught below.
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(vlCnpj));
            if (emitente == null) {
                LOGGER.error("Emitente não encontrado para " + vlCnpj);
                throw new EmitenteNotFoundException();
            }

            NFSe nfse = factory.getDocumentoDAO().getDocumento(chaveNfse, emitente);

            // The stored XML bytes are decoded with the platform default charset.
            Document docNFSe = StringUtil.StringToXmlDocument(new String(nfse.getXmlDadosNFSe()));

            String serieNota = TypeUtils.xpathValue(docNFSe, "*//SerNf");
            String valorNota = TypeUtils.xpathValue(docNFSe, "*//VlNFS");

            Element elLogin = document.createElement("Login");
            elNfd.appendChild(elLogin);

            Element elCodigoUsuario = document.createElement("CodigoUsuario");
            elCodigoUsuario.setTextContent("$CodigoUsuario");
            elLogin.appendChild(elCodigoUsuario);

            Element elCodigoContribuinte = document.createElement("CodigoContribuinte");
            elCodigoContribuinte.setTextContent("$CodigoContribuinte");
            elLogin.appendChild(elCodigoContribuinte);

            Element elNota = document.createElement("Nota");

            criarEConfigurarCampo(document, elNota, "SerieNota", serieNota);
            // NumeroNota takes the NFS-e number and NumeroRps the document number, both as decimal
            // strings.
            criarEConfigurarCampo(document, elNota, "NumeroNota", Long.toString(nfse.getNumeroNFSe()));
            criarEConfigurarCampo(document, elNota, "SerieRPS", nfse.getSerie());
            criarEConfigurarCampo(document, elNota, "NumeroRps", Long.toString(nfse.getNumeroDocumento()));
            criarEConfigurarCampo(document, elNota, "ValorNota", valorNota);
            criarEConfigurarCampo(document, elNota, "MotivoCancelamento", motivoCancelamento);
            criarEConfigurarCampo(document, elNota, "PodeCancelarGuia", "S");

            elNfd.appendChild(elNota);

            // A DOM document accepts only one root element, so document must be empty when
            // genNodes is called, and the same holds for documentExtendido two lines below.
            document.appendChild(elNfd);

            documentExtendido.appendChild(documentExtendido.importNode(elNfd, true));

            // Added under the copied root of the extended document only, so the request in
            // document never carries it.
            criarEConfigurarCampo(documentExtendido, documentExtendido.getDocumentElement(), "cnpjEmitente", vlCnpj);

        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
            throw new IllegalStateException("Erro ao montar o registro de cancelamento", e);
        } catch (EmitenteNotFoundException e) {
            LOGGER.error("Não foi localizado um emitente para o CNPJ informado", e);
            throw new IllegalStateException("Não foi localizado um emitente para o CNPJ informado", e);
        }
        // Logged failures are rethrown above, so elNfd is complete and both roots are attached
        // here.
        return new Node[] { elNfd, documentExtendido.getDocumentElement() };
    }

    /**
     * Looks up the issuer for values[0] and returns the formatted CNPJ and the issuer's
     * getInscricaoEstadual value; errors are logged rather than thrown and leave nulls in the
     * array.
     */
    private String[] getCnpjEInscMunicipal(String... values) {
        String vlCnpj = null;
        String vlInscMun = null;

        try {

            Long cnpj = Long.parseLong(values[0]);

            DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory.getFactory();

            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
            // Formatting runs before the null check, so a missing issuer still yields a CNPJ at
            // index 0 while index 1 stays null; a non-numeric values[0] leaves both null.
            vlCnpj = CNPJFormatter.formatCNPJ(cnpj);
            if (emitente == null) {
                LOGGER.error("Emitente não encontrado para: " + values[0]);
                throw new EmitenteNotFoundException();
            }

            vlInscMun = emitente.getInscricaoEstadual();
        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ inválido para cancelamento: " + values[0]);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (EmitenteNotFoundException e) {
            LOGGER.error("Não foi localizado um emitente para o CNPJ informado", e);
        }

        return new String[] { vlCnpj, vlInscMun };
    }

    /**
     * Appends the new child before setting its text; under the DOM rules a null valor leaves the
     * element empty.
     */
    private void criarEConfigurarCampo(Document documento, Element elementoPai, String campo, String valor) {
        Element elemento = documento.createElement(campo);
        elementoPai.appendChild(elemento);
        elemento.setTextContent(valor);
    }
}
