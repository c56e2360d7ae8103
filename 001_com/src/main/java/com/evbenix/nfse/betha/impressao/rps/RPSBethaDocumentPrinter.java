/*
 * Prepares Betha RPS printing from the document's extended data. criaParametrosAdicionais adds the
 * issuer's address, name and CEP to the parent's report parameters, and getXmlImpressao makes the
 * extended data the XML to print. incluirDadosExtendidos parses that same XML and gathers issuer
 * details and code descriptions into an InfoPrint element. It attaches InfoPrint under the first
 * child of the document's first node and returns the reserialized bytes.
 */
package com.evbenix.nfse.betha.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSBethaDocumentPrinter extends NFSeDocumentPrinter {

    private static final Logger LOGGER = Logger.getLogger(RPSBethaDocumentPrinter.class);

    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {

        // Extends the map returned by the parent, so its parameters stay unless a key below has
        // the same name.
        Map<String, Object> map = super.criaParametrosAdicionais(documento);

        // Requires the document to have an issuer; incluirDadosExtendidos, by contrast, checks for
        // one.
        Emitente emitente = documento.getEmitente();

        map.put("enderecoPrestador", emitente.getLogradouro());
        map.put("bairroEnderecoPrestador", emitente.getBairro());
        map.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));
        map.put("MunicipioPrestador", emitente.getMunicipio());
        // A null CEP prints as the default zero string. Otherwise the digits are left-padded with
        // zeros to eight characters: 1310100 becomes "0" + "1310100" = "01310100", and eight
        // digits pass unchanged. The padding expects at most eight digits.
        String cep = "000000000";
        if (emitente.getCep() != null) {
            cep = String.valueOf(emitente.getCep());
            cep = "000000000".substring(cep.length(), 8) + cep;
        }
        map.put("cepEnderecoPrestador", cep);
        // String.valueOf turns a null name into the text "null" instead of a null parameter.
        map.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));

        return map;
    }

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        // The extended data is both what the report prints and what incluirDadosExtendidos parses
        // and enriches.
        return documento.getDadosExtendidos();
    }

    /**
     * Returns the extended XML with an InfoPrint block added; with no issuer the XML is only
     * parsed and reserialized.
     */
    public byte[] incluirDadosExtendidos(IDocumento documento) {
        Document docRps = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
        Emitente emitente = documento.getEmitente();
        if (emitente != null) {
            // These inherited fields live on the printer instance rather than being passed along,
            // so each call overwrites the values left by the previous document.
            codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
            padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
            Node infRps = docRps.getFirstChild();
            try {
                // An InfoPrint already present anywhere in the XML is reused and gains the new
                // elements; otherwise a new one is created and stays detached until the end of the
                // block.
                Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");
                if (infoPrint == null) {
                    infoPrint = docRps.createElement("InfoPrint");
                }
                Element elEmitenteRazaoSocial = docRps.createElement("emitenteRazaoSocial");
                elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
                infoPrint.appendChild(elEmitenteRazaoSocial);

                Element elEmitenteNomeFantasia = docRps.createElement("emitenteNomeFantasia");
                elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
                infoPrint.appendChild(elEmitenteNomeFantasia);

                Element elEmitenteLogradouro = docRps.createElement("emitenteLogradouro");
                elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
                infoPrint.appendChild(elEmitenteLogradouro);

                Element elEmitenteBairro = docRps.createElement("emitenteBairro");
                elEmitenteBairro.setTextContent(emitente.getBairro());
                infoPrint.appendChild(elEmitenteBairro);

                Element elEmitenteCep = docRps.createElement("emitenteCep");
                // A null CEP leaves the element empty. Unlike the report parameter, it is written unpadded.
                elEmitenteCep.setTextContent(emitente.getCep() == null ? null : emitente.getCep().toString());
                infoPrint.appendChild(elEmitenteCep);

                Element elEmitenteCnpj = docRps.createElement("emitenteCnpj");
                elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);

                Element elEmitenteInscricaoMunicipal = docRps.createElement("emitenteIM");
                // Same source as the InscricaoMunicipal element of a cancellation request: the
                // issuer's getInscricaoEstadual value.
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                Element elEmitenteMunicipio = docRps.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                // The UF goes through its string form to an integer code for getUf. Text that is
                // not an integer raises NumberFormatException, which leaves this method because
                // only TransformerException is caught.
                Uf uf = getUf(Integer.parseInt(emitente.getUf().toString()));
                Element elEmitenteUf = docRps.createElement("emitenteUf");
                elEmitenteUf.setTextContent(uf.getSigla());
                infoPrint.appendChild(elEmitenteUf);

                Element elEmitenteNumero = docRps.createElement("emitenteNumero");
                elEmitenteNumero.setTextContent(emitente.getNumero());
                infoPrint.appendChild(elEmitenteNumero);

                Element elEmitenteComplemento = docRps.createElement("emitenteComplemento");
                elEmitenteComplemento.setTextContent(emitente.getComplemento());
                infoPrint.appendChild(elEmitenteComplemento);

                Element elEmitenteEmail = docRps.createElement("emitenteEmail");
                elEmitenteEmail.setTextContent(emitente.getEmail());
                infoPrint.appendChild(elEmitenteEmail);

                Element elEmitenteTelefone = docRps.createElement("emitenteTelefone");
                elEmitenteTelefone.setTextContent(emitente.getTelefone());
                infoPrint.appendChild(elEmitenteTelefone);

                // Each code lookup below reads the first element of that name in document order
                // and is skipped when it is absent, so InfoPrint only gets descriptions for codes
                // the RPS carries.
                Element codigoItemListaServico = (Element) docRps.getElementsByTagName("ItemListaServico").item(0);
                if (codigoItemListaServico != null) {
                    Element elEmitenteItemListaServico = docRps.createElement("descricaoItemListaServico");
                    elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
                }
                Element codigoNaturezaOperacao = (Element) docRps.getElementsByTagName("NaturezaOperacao").item(0);
                if (codigoNaturezaOperacao != null) {
                    Element elEmitenteNaturezaOperacao = docRps.createElement("descricaoNaturezaOperacao");
                    elEmitenteNaturezaOperacao.setTextContent(getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteNaturezaOperacao);
                }
                Element codigoRegimeEspecialTributacao = (Element) docRps.getElementsByTagName("RegimeEspecialTributacao").item(0);
                if (codigoRegimeEspecialTributacao != null) {
                    Element elEmitenteRegimeEspecialTributacao = docRps.createElement("emitenteRegimeEspecialTributacao");
                    elEmitenteRegimeEspecialTributacao.setTextContent(getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteRegimeEspecialTributacao);
                }
                // CodigoMunicipio is matched by position: the first occurrence is read as the
                // place of service and the second as the service taker's municipality, so the RPS
                // element order decides which is which.
                Element codigoMunicipioPrestacao = (Element) docRps.getElementsByTagName("CodigoMunicipio").item(0);
                if (codigoMunicipioPrestacao != null) {
                    Element elEmitenteMunicipioPrestacao = docRps.createElement("municipioPrestacao");
                    elEmitenteMunicipioPrestacao.setTextContent(getDescricaoMunicipioPrestacao(codigoMunicipioPrestacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteMunicipioPrestacao);
                }
                Element codigoMunicipioTomador = (Element) docRps.getElementsByTagName("CodigoMunicipio").item(1);
                if (codigoMunicipioTomador != null) {
                    Element elMunicipioTomador = docRps.createElement("municipioTomador");
                    elMunicipioTomador.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
                    infoPrint.appendChild(elMunicipioTomador);
                }
                if (infRps != null) {
                    // appendChild also moves an InfoPrint found by the XPath from its old place to
                    // this one, so the result holds it once, under the first child of the
                    // document's first node.
                    infRps.getFirstChild().appendChild(infoPrint);
                }
            } catch (TransformerException e) {
                // An XPath failure is logged, and the XML built so far, possibly without
                // InfoPrint, is still serialized.
                LOGGER.error(e.getMessage(), e);
            }
        }

        // The document's stored extended data is not changed here; only the returned bytes include
        // InfoPrint.
        return FilaScanner.extractDocument(docRps).getBytes();
    }
}
