/*
 * Feeds the RPS report in two steps. criaParametrosAdicionais extends the superclass parameter map
 * with the municipality code, environment, flags for no fiscal value and cancelled status, a
 * zero-padded CEP and provider and taker municipality labels. Before that, incluirDadosExtendidos
 * decodes the sent RPS XML and adds an InfoPrint block with the provider's email, municipal
 * registration, CNPJ and service item description. It then re-encodes the XML in the encoding it
 * detected.
 */
package com.evbenix.nfse.governa.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSGovernaDocumentPrinter extends NFSeDocumentPrinter {

    private static final Logger LOGGER = Logger.getLogger(RPSGovernaDocumentPrinter.class);

    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        // Starts from the superclass parameters, so keys put here add to or override them.
        Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        parametros.put("AMBIENTE", documento.getAmbiente());
        // Environment 2 prints as having no fiscal value; any other value prints as a normal
        // document.
        parametros.put("SemValorFiscal", this.isSemValorFiscal(documento));
        parametros.put("cancelado", this.isCancelado(documento));
        parametros.put("cepEnderecoPrestador", this.getCep(documento));

        parametros.put("municipioPrestador", this.getMunPrestador(documento));
        // A null tomador municipality becomes an empty string, giving " - " followed by the
        // tomador's UF from the RPS (extended data), or the emitente's UF description when the RPS
        // gives none.
        Document rps = FilaScanner.createDocument(documento.getDadosExtendidos());
        // The first tsCodEstTmd in the extended data; null when no extended document was built.
        Node ufTomador = rps != null ? rps.getElementsByTagName("tsCodEstTmd").item(0) : null;
        parametros.put("municipioTomador", ((((NFSe) documento).getMunicipioTomador() == null ? "" : ((NFSe) documento).getMunicipioTomador()) + " - " + (ufTomador != null ? ufTomador.getTextContent() : Util.getDescricaoUF(documento.getEmitente().getUf()))));

        // Fixed values: a single service line and an empty total.
        parametros.put("qtdeServicos", "1");
        parametros.put("TotalServico", "");

        return parametros;
    }

    private String getMunPrestador(IDocumento documento) {
        String nomeMun = "";
        // A null municipality name becomes an empty string.
        nomeMun = ((NFSe) documento).getEmitente().getMunicipio() == null ? "" : ((NFSe) documento).getEmitente().getMunicipio();

        return nomeMun;
    }

    private boolean isSemValorFiscal(IDocumento documento) {
        return ((NFSe) documento).getAmbiente().intValue() == 2;
    }

    private boolean isCancelado(IDocumento documento) {
        // Compares with the CANCELADO status constant by reference.
        return ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO;
    }

    private String getCep(IDocumento documento) {
        // Left-pads the CEP to eight digits: 1310100 becomes "0" + "1310100" = "01310100"; a null
        // CEP prints as "00000000".
        String cep = "00000000";
        if (documento.getEmitente().getCep() != null) {
            StringBuilder cepCheck = new StringBuilder();
            cep = String.valueOf(documento.getEmitente().getCep());
            cep = cepCheck.append("00000000".substring(0, 8 - cep.length())).append(cep).toString();
        }

        return cep;
    }

    @Override
    public byte[] incluirDadosExtendidos(IDocumento documento) {
        Document docRps = null;
        // The guessed encoding is used both to decode the sent bytes and to encode the result, so
        // the output keeps the input's charset.
        String encoding = XMLUtil.guessEncoding(documento.getDadosEnvio());

        try {
            docRps = FilaScanner.createDocument(new String(documento.getDadosEnvio(), encoding));
        } catch (UnsupportedEncodingException e) {
            LOGGER.error(e.getMessage(), e);
        }
        Emitente emitente = documento.getEmitente();
        Element elRps = docRps.getDocumentElement();

        // Sets the inherited codigoCidade and padraoXsd fields from the emitente; a null
        // municipality code becomes "".
        codigoCidade = emitente.getCodigoMunicipio() == null ? "" : emitente.getCodigoMunicipio().toString();
        padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
        // The document's first child node, which is the root element unless a comment or
        // processing instruction comes first.
        Node infRps = docRps.getFirstChild();

        try {
            // Reuses an existing InfoPrint anywhere in the document; otherwise it creates a new
            // element that is not yet attached to the tree.
            Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");
            if (infoPrint == null) {
                infoPrint = docRps.createElement("InfoPrint");
            }
            Element elEmitenteEmail = docRps.createElement("EmailPrestador");
            elEmitenteEmail.setTextContent(emitente.getEmail());
            infoPrint.appendChild(elEmitenteEmail);

            Element elEmitenteIM = docRps.createElement("InscricaoMunicipalPrestador");
            elEmitenteIM.setTextContent(emitente.getInscricaoEstadual());
            infoPrint.appendChild(elEmitenteIM);

            Element elEmitenteCNPJ = docRps.createElement("CNPJPrestador");
            elEmitenteCNPJ.setTextContent(emitente.getCnpj().toString());
            infoPrint.appendChild(elEmitenteCNPJ);

            // The service item description is added only when a tsCodAti element exists.
            Element itemListaServico = (Element) elRps.getElementsByTagName("tsCodAti").item(0);
            if (itemListaServico != null) {
                Element elEmitDescListaServico = docRps.createElement("descricaoItemListaServico");
                elEmitDescListaServico.setTextContent(this.getDescricaoItemListaServico(itemListaServico.getTextContent()));
                infoPrint.appendChild(elEmitDescListaServico);
            }
            if (infRps != null) {
                // Places InfoPrint before the last child; insertBefore moves an existing InfoPrint
                // rather than copying it, and appends it at the end when there is no last child.
                infRps.insertBefore(infoPrint, infRps.getLastChild());
            }
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return FilaScanner.extractDocument(docRps).getBytes(Charset.forName(encoding));
    }

}
