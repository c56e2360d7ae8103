/*
 * Prepares print input for an RPS in two ways. criaParametrosAdicionais turns the issuer
 * (Emitente) and the document's environment and status into report parameters.
 * incluirDadosExtendidos parses the document's extended data as XML, fills an InfoPrint element
 * with issuer fields and with descriptions looked up from codes found in the RPS, and serializes
 * the result back to bytes. getXmlImpressao supplies the bytes that incluirDadosExtendidos parses.
 * Before any description helper runs, incluirDadosExtendidos sets the inherited fields
 * codigoCidade and padraoXsd from the issuer.
 */
package com.evbenix.nfse.virtualtecnologia.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSVirtualTecnologiaDocumentPrinter extends NFSeDocumentPrinter
{
    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento)
    {
        // A new map is built on each call, so entries never carry over from one document to the
        // next.
        Map<String, Object> parametros = new HashMap<String, Object>();

        // CODIGO_MUNICIPIO and AMBIENTE hold the raw objects returned by the getters, with no
        // conversion to text.
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        parametros.put("AMBIENTE", documento.getAmbiente());
        // SemValorFiscal is true only when the document's ambiente equals 2, and intValue()
        // requires ambiente to be non-null.
        parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
        // cancelado is true only when the document status is CANCELADO.
        parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
        parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());


        // CNPJ completado com zeros à esquerda até 14 dígitos
        String cnpj = "00000000000000";
        if (documento.getEmitente().getCnpj() != null) {
            cnpj = String.valueOf(documento.getEmitente().getCnpj());
            // Takes 14 minus the digit count in zeros from the constant, so a 13-digit value such
            // as 1234567890123 becomes 01234567890123. The value must have at most 14 digits,
            // because a negative end index makes substring throw.
            cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
        }

        parametros.put("cnpjPrestador", cnpj);

        // The municipal registration parameter is read from getInscricaoEstadual, the same getter
        // that fills emitenteIM in incluirDadosExtendidos.
        parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
        parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
        parametros.put("bairroPrestador", documento.getEmitente().getBairro());
        parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

        // When the issuer has no CEP, this default string is used unchanged.
        String cep = "000000000";
        if (documento.getEmitente().getCep() != null) {
            cep = String.valueOf(documento.getEmitente().getCep());
            // substring(length, 8) yields 8 minus length zeros, so the result has 8 characters.
            // For example, 1234567 becomes 01234567 and an 8-digit CEP gets no padding. More than
            // 8 digits makes substring throw.
            cep = "000000000".substring(cep.length(), 8) + cep;
        }
        parametros.put("cepPrestador", cep);
        String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
        // The municipality name is upper-cased, and an empty string is used when the issuer has
        // none.
        parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador.toUpperCase() : "");
        return parametros;
    }

    @Override
    protected byte[] getXmlImpressao(IDocumento documento)
    {
        // The extended data bytes are the XML that incluirDadosExtendidos parses and enriches.
        return documento.getDadosExtendidos();
    }

    public byte[] incluirDadosExtendidos(IDocumento documento)
    {
        // new String decodes the bytes with the platform default charset.
        Document docRps = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
        Element elRps = docRps.getDocumentElement();
        Emitente emitente = documento.getEmitente();
        // These inherited fields are assigned before any getDescricao helper below is called.
        this.codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
        this.padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());

        if (emitente != null) {
            // Takes the first child of the document's first node, which is the root element when
            // nothing precedes it. InfoPrint is inserted under this node at the end of the try
            // block.
            Node infRps = docRps.getFirstChild().getFirstChild();
            try {
                // An InfoPrint already present anywhere in the document is reused, so the new
                // fields are appended after its existing children. Otherwise a new, unattached
                // element is created.
                Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");

                if (infoPrint == null) {
                    infoPrint = docRps.createElement("InfoPrint");
                }

                // Issuer fields are appended in this fixed order, with each getter's value passed
                // straight to setTextContent.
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
                // getCep, getOptanteSimplesNacional and getIncentivadorCultural are converted with
                // toString, so each of them must be non-null here.
                elEmitenteCep.setTextContent(emitente.getCep().toString());
                infoPrint.appendChild(elEmitenteCep);

                Element elEmitenteCnpj = docRps.createElement("emitenteCnpj");
                // The CNPJ is written here through CNPJFormatter, not with the zero padding used
                // for the report parameter.
                elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);

                Element elEmitenteInscricaoMunicipal = docRps.createElement("emitenteIM");
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                Element elEmitenteMunicipio = docRps.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                // The issuer's UF value is converted through its string form to an int, and the
                // sigla of the resulting Uf is written.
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

                Element elEmitenteOptanteSimplesNacional = docRps.createElement("emitenteOptanteSimplesNacional");
                elEmitenteOptanteSimplesNacional.setTextContent(emitente.getOptanteSimplesNacional().toString());
                infoPrint.appendChild(elEmitenteOptanteSimplesNacional);

                Element elEmitenteIncentivadorCultural = docRps.createElement("emitenteIncentivadorCultural");
                elEmitenteIncentivadorCultural.setTextContent(emitente.getIncentivadorCultural().toString());
                infoPrint.appendChild(elEmitenteIncentivadorCultural);

                // Each code lookup takes the first matching element anywhere under the root. When
                // a code is absent, its description element is simply left out.
                Element codigoCnae = (Element) elRps.getElementsByTagName("CodigoCnae").item(0);

                if (codigoCnae != null) {
                    Element elEmitenteDescricaoCnae = docRps.createElement("emitenteDescricaoCnae");
                    elEmitenteDescricaoCnae.setTextContent(this.getDescricaoCNAE(codigoCnae.getTextContent()));
                    infoPrint.appendChild(elEmitenteDescricaoCnae);
                }

                Element codigoItemListaServico = (Element) elRps.getElementsByTagName("ItemListaServico").item(0);

                if (codigoItemListaServico != null) {
                    Element elEmitenteItemListaServico = docRps.createElement("emitenteDescricaoItemListaServico");
                    elEmitenteItemListaServico.setTextContent(this.getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
                }

                Element codigoNaturezaOperacao = (Element) elRps.getElementsByTagName("NaturezaOperacao").item(0);

                if (codigoNaturezaOperacao != null) {
                    Element elEmitenteNaturezaOperacao = docRps.createElement("emitenteDescricaoNaturezaOperacao");
                    elEmitenteNaturezaOperacao.setTextContent(this.getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteNaturezaOperacao);
                }

                Element codigoRegimeEspecialTributacao = (Element) elRps.getElementsByTagName("RegimeEspecialTributacao").item(0);

                if (codigoRegimeEspecialTributacao != null) {
                    Element elEmitenteRegimeEspecialTributacao = docRps.createElement("emitenteRegimeEspecialTributacao");
                    elEmitenteRegimeEspecialTributacao.setTextContent(this.getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteRegimeEspecialTributacao);
                }

                // This relies on document order: the first CodigoMunicipio is described as the
                // place of service, and the second, if present, as the tomador's municipality.
                Element codigoMunicipioPrestacao = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(0);

                if (codigoMunicipioPrestacao != null) {
                    Element elEmitenteMunicipioPrestacao = docRps.createElement("emitenteMunicipioPrestacao");
                    elEmitenteMunicipioPrestacao.setTextContent(this.getDescricaoMunicipioPrestacao(codigoMunicipioPrestacao.getTextContent()));
                    infoPrint.appendChild(elEmitenteMunicipioPrestacao);
                }

                Element codigoMunicipioTomador = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(1);

                if (codigoMunicipioTomador != null) {
                    Element elEmitenteMunicipioTomador = docRps.createElement("emitenteMunicipioTomador");
                    elEmitenteMunicipioTomador.setTextContent(this.getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
                    infoPrint.appendChild(elEmitenteMunicipioTomador);
                }

                // Looks up the verification site URL for the issuer's municipality code, passing 1
                // as the second argument. When a URL is returned, ". " is appended to it before it
                // is stored.
                String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);

                if (descricaoUrlVerificacao != null) {
                    descricaoUrlVerificacao += ". ";
                    Element elEmitenteUrlVerificacao = docRps.createElement("emitenteDescricaoUrlVerificacao");
                    elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
                    infoPrint.appendChild(elEmitenteUrlVerificacao);
                }

                if (infRps != null) {
                    // Places InfoPrint just before infRps's last child. When InfoPrint already
                    // existed in the document, insertBefore moves it to this position. If infRps
                    // is null, the new fields are built but never attached.
                    infRps.insertBefore(infoPrint, infRps.getLastChild());
                }
            } catch (TransformerException e) {
                // An XPath failure is only printed. The document is still serialized and returned
                // below, without the InfoPrint additions.
                e.printStackTrace();
            }

        }

        // getBytes encodes with the platform default charset, the same charset used to decode the
        // input.
        return FilaScanner.extractDocument(docRps).getBytes();
    }
}
