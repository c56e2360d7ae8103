/*
 * Builds the CETIL lot-submission XML, then finishes it by reparsing it, counting the RPS entries,
 * signing it and validating it against the schema. createLoteDocument writes the header with the
 * lot number, the padded CNPJ and the inscription, and returns the empty ListaRps.
 * concluirMontagemLote must run after the RPS entries are in place, because it fills QuantidadeRps
 * from the Rps elements it finds. removerAssinatura strips existing signatures from an element.
 */
package com.evbenix.nfse.cetil.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Gerador de lote RPS para o padrão CETIL.
 */
public final class MontarLoteNFSeCetilMonitor extends MontarLoteNFSeMonitor {
    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeCetilMonitor.class);

    @Override
    protected Element createLoteDocument(int contador, List<NFSe> nfses, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
        // Criando cabeçalho
        Element solicitarEnviarLoteRps = document.createElement(getElementNodeName());
        solicitarEnviarLoteRps.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        solicitarEnviarLoteRps.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
        document.appendChild(solicitarEnviarLoteRps);

        Element loteRps = document.createElement("LoteRps");
        // The same counter serves as both the id attribute and NumeroLote.
        loteRps.setAttribute("id", String.valueOf(contador));
        solicitarEnviarLoteRps.appendChild(loteRps);

        Element numeroLote = document.createElement("NumeroLote");
        numeroLote.setTextContent(String.valueOf(contador));
        loteRps.appendChild(numeroLote);

        Element cnpj = document.createElement("Cnpj");
        // Long.toString drops leading zeros, so a CNPJ such as 1234567000189 comes back with 13
        // digits and gets one zero in front. More than 14 digits would make the substring end
        // negative and throw.
        String cnpjString = Long.toString(emitente.getCnpj());
        // Completa o CNPJ com zeros à esquerda até 14 dígitos
        String cnpjStringCompleto = "00000000000000".substring(0, 14 - cnpjString.length()) + cnpjString;
        cnpj.setTextContent(cnpjStringCompleto);
        loteRps.appendChild(cnpj);

        String inscricaoEstadual = emitente.getInscricaoEstadual();
        // The emitente's inscricaoEstadual value fills InscricaoMunicipal. When it is null the
        // element is left out and only an error is logged, so the lot is still built.
        if (inscricaoEstadual != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(inscricaoEstadual);
            loteRps.appendChild(inscricaoMunicipal);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }

        // Left empty here and set in concluirMontagemLote once the Rps count is known.
        Element quantidadeRps = document.createElement("QuantidadeRps");
        loteRps.appendChild(quantidadeRps);

        Element listaRps = document.createElement("ListaRps");
        loteRps.appendChild(listaRps);
        return listaRps;
    }

    @Override
    protected Document concluirMontagemLote(Document document, Emitente emitente) {
        // Serializing to a UTF-8 string and parsing it again gives a new Document from a default
        // factory, which is not namespace-aware. If parsing fails, the stack trace is printed and
        // the original document is kept.
        String sLote = FilaScanner.extractDocument(document, "UTF-8");
        try {
            ByteArrayInputStream f = new ByteArrayInputStream(sLote.getBytes("UTF-8"));
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int size = document.getElementsByTagName("Rps").getLength();
        // For example, three Rps elements make QuantidadeRps read 3. This call needs the
        // QuantidadeRps element added by createLoteDocument.
        document.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(size));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
        	// The signature covers LoteRps, and the signed XML is also written into baos. A
        	// signing failure is rethrown as ParseException.
        	document = DocumentSignatureFactory.getDocumentSignature(emitente).assinarDocumento(new IEmitenteProvider() {
	            @Override
	            public Emitente getEmitente() {
	                return emitente;
	            }
	        }, document, baos, "LoteRps");
        } catch (SignatureException e) {
        	throw new com.evbenix.sped.exception.ParseException(e);
        }
        // The signed bytes are decoded here and encoded again below with the platform default
        // charset, then validated against the ENVIO_RPS schema. msg collects the errors that go
        // into the exception.
        String doc = new String(baos.toByteArray());

        StringBuffer msg = new StringBuffer();
        boolean isValid = XMLParser.parse(emitente.getParametro(), 
                EnNFSeDocumentType.ENVIO_RPS, 
                new ByteArrayInputStream(doc.getBytes()) , msg);
        if (isValid) {
            return document;
        } else {
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + msg.toString());
        }
    }

    @Override
    protected void removerAssinatura(Element element) {
        NodeList signatures = element.getElementsByTagName("Signature");
        // A lista é viva: percorre de trás para frente para não pular nós ao remover
        for (int i = signatures.getLength() - 1; i >= 0; i--) {
            Node assinatura = signatures.item(i);
            assinatura.getParentNode().removeChild(assinatura);
        }
        ((Element) element.getFirstChild()).removeAttribute("Id");
    }
}
