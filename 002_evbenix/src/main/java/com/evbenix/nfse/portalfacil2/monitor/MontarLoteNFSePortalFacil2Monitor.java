/*
 * Builds and finishes an RPS batch inside the base monitor's flow. createLoteDocument writes the
 * envelope root, the LoteRps header and an empty QuantidadeRps, and returns ListaRps, the element
 * the RPS go under. concluirMontagemLote then counts those RPS, fills in the count, signs LoteRps
 * and validates the signed XML against an environment-specific XSD. Both steps read the same
 * homologation setting, which picks the namespace and the schema.
 */
package com.evbenix.nfse.portalfacil2.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSePortalFacil2Monitor extends MontarLoteNFSeMonitor {


    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSePortalFacil2Monitor.class);

    public MontarLoteNFSePortalFacil2Monitor() {
        super("RPS_ABRASF_2");
    }

    public MontarLoteNFSePortalFacil2Monitor(final String moduloName) {
        super(moduloName);
    }

    @Override
    protected Element createLoteDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final Document document, final Emitente emitente) throws SAXException, IOException,
            ParserConfigurationException {
        // grupo LoteRps
        String xmlNs = "http://nfevaladares.portalfacil.com.br/nfseserv/schema/nfse_v201.xsd";
        // Homologation swaps the production schema namespace for the homologation one; any other
        // environment keeps production.
        if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO)
            xmlNs = "http://nfevaladares.portalfacil.com.br/homologacao/schema/nfse_v201.xsd";

        Element loteEnvio = document.createElement(getElementNodeName());
        // The namespace is written as a plain xmlns attribute on the root.
        loteEnvio.setAttribute("xmlns", xmlNs);
        document.appendChild(loteEnvio);
        Element loteRps = document.createElement("LoteRps");
        // Id and NumeroLote both carry the batch number, e.g. batch 42 gives Id="42" and
        // NumeroLote 42.
        loteRps.setAttribute("Id", String.valueOf(loteNumber));
        loteRps.setAttribute("versao", "1.00");

        loteEnvio.appendChild(loteRps);

        final Element numeroLote = document.createElement("NumeroLote");
        numeroLote.setTextContent(String.valueOf(loteNumber));
        loteRps.appendChild(numeroLote);

        final Element cpfCnpj = document.createElement("CpfCnpj");
        final Element cnpj = document.createElement("Cnpj");
        cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
        cpfCnpj.appendChild(cnpj);
        loteRps.appendChild(cpfCnpj);

        final String inscricao = emitente.getInscricaoEstadual();
        // A missing registration only logs an error: InscricaoMunicipal is omitted and the batch
        // is still built and later validated against the XSD.
        if (inscricao != null) {
            final Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(inscricao);
            loteRps.appendChild(inscricaoMunicipal);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }

        // QuantidadeRps stays empty here; concluirMontagemLote fills it and relies on it existing,
        // since it reads item(0) without a null check.
        final Element quantidade = document.createElement("QuantidadeRps");
        loteRps.appendChild(quantidade);
        final Element lista = document.createElement("ListaRps");
        loteRps.appendChild(lista);

        return lista;
    }

    @Override
    protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
        // conta a quantidade de nodes com o rps e coloca o seu num totalizador
        NodeList rpss = loteDocument.getElementsByTagName("Rps");
        // Only Rps elements whose direct parent is ListaRps are counted, so Rps tags nested
        // elsewhere are ignored; three RPS in the list give "3".
        int qtdRPs = 0;
        for (int i = 0; i < rpss.getLength(); i++) {
            Node rps = rpss.item(i);
            if ("ListaRps".equals(rps.getParentNode().getNodeName()))
                qtdRPs++;
        }
        loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));


        // assina o lote
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The anonymous provider just hands the signer this emitente, which also selects the
        // signature implementation.
        IEmitenteProvider provider = new IEmitenteProvider() {
            @Override
            public Emitente getEmitente() {
                return emitente;
            }
        };
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try {
            // Signs the LoteRps element; the signed XML is written to baos, and a signing failure
            // is rethrown as ParseException.
            loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
        } catch (final SignatureException e) {
            throw new ParseException(e);
        }

        //valida o xml
        String xml = new String(baos.toByteArray());
        StringBuffer sb = new StringBuffer();

            String arquivoXsd = "servico_enviar_lote_rps_envio";
            if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO) {
                arquivoXsd = "Homologacao_servico_enviar_lote_rps_envio";
            }
            // A false result aborts the batch with an IllegalStateException carrying sb's
            // contents.
            if (!XMLParser.parse(emitente.getParametro(), arquivoXsd,new ByteArrayInputStream(xml.getBytes()), sb)) {
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
        }
        return loteDocument;
    }

    @Override
    protected void removerAssinatura(final Element rpsDoc) {
        // Strips the xmlns attribute from an RPS element; nothing else on the element is changed.
        rpsDoc.removeAttribute("xmlns");
    }
}
