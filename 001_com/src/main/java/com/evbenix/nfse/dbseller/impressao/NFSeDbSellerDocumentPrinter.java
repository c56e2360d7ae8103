/*
 * Adds this layout's data to NFSe printing in two ways. criaParametrosAdicionais extends the
 * parent's report parameter map with the emitter address, environment and cancellation status,
 * plus a tomador municipality labelled with its state. incluirDadosExtendidos parses the print XML
 * and fills an InfoPrint element with emitter fields and with descriptions looked up from the
 * service, operation-nature and tax-regime codes. It then attaches InfoPrint under the node from
 * getDocumentRootNode and returns the serialized bytes. It also sets the codigoCidade and
 * padraoXsd fields that getOutrasInformacoes reads, so those property lookups use whichever
 * emitter incluirDadosExtendidos handled last.
 */
package com.evbenix.nfse.dbseller.impressao;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;
import java.util.Properties;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeDbSellerDocumentPrinter extends NFSeDocumentPrinter {

  private static final Logger LOGGER = Logger.getLogger(NFSeDbSellerDocumentPrinter.class);

  /**
   * Starts from the parent's map and adds or overwrites keys; documento is cast to NFSe in several
   * places, so it must be an NFSe.
   */
  @Override
  protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
    Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
    parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
    parametros.put("AMBIENTE", documento.getAmbiente());
    // SemValorFiscal is true only when the NFSe ambiente equals 2; getAmbiente must not return
    // null here, because intValue is called on it.
    parametros.put("SemValorFiscal", (((NFSe)documento).getAmbiente().intValue() == 2));
    parametros.put("cancelado", ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);
    
    parametros.put("RazaoSocialPrestador", documento.getEmitente().getRazaoSocial());

    parametros.put("EnderecoPrestador", documento.getEmitente().getLogradouro());
    parametros.put("BairroEnderecoPrestador", documento.getEmitente().getBairro());
    // The same UF description is stored under two keys.
    parametros.put("UfEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
    parametros.put("UfPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
    // With no CEP the default string is kept. Otherwise the number is left-padded with zeros to 8
    // digits: 1310100 (7 digits) gives substring(7, 8), a single zero, and the result 01310100,
    // while an 8-digit CEP is unchanged.
    String cep = "000000000";
    if (documento.getEmitente().getCep() != null) {
      cep = String.valueOf(documento.getEmitente().getCep());
      cep = "000000000".substring(cep.length(), 8) + cep;
    }
    parametros.put("CepEnderecoPrestador", cep);
    String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
    // A null municipality name becomes an empty string here, unlike MunicipioTomador below, which
    // can stay null.
    parametros.put("MunicipioPrestador", municipioPrestador != null ? municipioPrestador : "");
    String municipioTomador = ((NFSe)documento).getMunicipioTomador();
    if (municipioTomador != null) {
        // Written as "<municipality> - <UF>", using the tomador's UF from the RPS (extended data),
        // or the emitter's UF description when the RPS gives none; a null municipality stays null
        // in the map.
        Document rps = FilaScanner.createDocument(documento.getDadosExtendidos());
        Node ufTomador = rps != null ? rps.getElementsByTagName("Uf").item(0) : null;
        municipioTomador = municipioTomador + " - " + (ufTomador != null ? ufTomador.getTextContent() : Util.getDescricaoUF(documento.getEmitente().getUf()));
    }
    parametros.put("MunicipioTomador", municipioTomador);
    // Always reported as one service.
    parametros.put("qtdeServicos", "1");
    return parametros;
  }

  public byte[] incluirDadosExtendidos(IDocumento documento) {
    // The print XML bytes are turned into a String with the platform default charset before
    // parsing.
    Document docNFSe = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
    Emitente emitente = documento.getEmitente();
    // These fields are set before the parse result is checked, so they change even when the XML
    // cannot be parsed.
    codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
    padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
    if (docNFSe != null) {
      Node rootNode = getDocumentRootNode(docNFSe);
      try {
        // An existing InfoPrint anywhere in the document is reused and receives the new children;
        // otherwise a fresh, unattached one is created.
        Node infoPrint = XPathAPI.selectSingleNode(docNFSe, "//InfoPrint");
        if (infoPrint == null) {
          infoPrint = docNFSe.createElement("InfoPrint");
        }

        Element elEmitenteRazaoSocial = docNFSe.createElement("emitenteRazaoSocial");
        elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
        infoPrint.appendChild(elEmitenteRazaoSocial);

        Element elEmitenteNomeFantasia = docNFSe.createElement("emitenteNomeFantasia");
        elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
        infoPrint.appendChild(elEmitenteNomeFantasia);

        Element elEmitenteLogradouro = docNFSe.createElement("emitenteLogradouro");
        elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
        infoPrint.appendChild(elEmitenteLogradouro);

        Element elEmitenteBairro = docNFSe.createElement("emitenteBairro");
        elEmitenteBairro.setTextContent(emitente.getBairro());
        infoPrint.appendChild(elEmitenteBairro);

        Element elEmitenteCep = docNFSe.createElement("emitenteCep");
        elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente.getCep()));
        infoPrint.appendChild(elEmitenteCep);

        Element elEmitenteCnpj = docNFSe.createElement("emitenteCnpj");
        elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJwithSeparators(emitente.getCnpj()));
        infoPrint.appendChild(elEmitenteCnpj);

        Element elEmitenteInscricaoMunicipal = docNFSe.createElement("emitenteIM");
        elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
        infoPrint.appendChild(elEmitenteInscricaoMunicipal);

        Element elEmitenteInscricaoEstadual = docNFSe.createElement("emitenteInscEstadual");
        elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
        infoPrint.appendChild(elEmitenteInscricaoEstadual);

        Element elEmitenteMunicipio = docNFSe.createElement("emitenteMunicipio");
        elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
        infoPrint.appendChild(elEmitenteMunicipio);

        // The emitter's numeric UF is mapped to a Uf so that its abbreviation can be written.
        Uf uf = getUf(emitente.getUf().intValue());
        Element elEmitenteUf = docNFSe.createElement("emitenteUf");
        elEmitenteUf.setTextContent(uf.getSigla());
        infoPrint.appendChild(elEmitenteUf);

        Element elEmitenteNumero = docNFSe.createElement("emitenteNumero");
        elEmitenteNumero.setTextContent(emitente.getNumero());
        infoPrint.appendChild(elEmitenteNumero);

        Element elEmitenteComplemento = docNFSe.createElement("emitenteComplemento");
        elEmitenteComplemento.setTextContent(emitente.getComplemento());
        infoPrint.appendChild(elEmitenteComplemento);

        Element elEmitenteEmail = docNFSe.createElement("emitenteEmail");
        elEmitenteEmail.setTextContent(emitente.getEmail());
        infoPrint.appendChild(elEmitenteEmail);

        Element elEmitenteTelefone = docNFSe.createElement("emitenteTelefone");
        elEmitenteTelefone.setTextContent(emitente.getTelefone());
        infoPrint.appendChild(elEmitenteTelefone);

        // Each description below is added only when the matching code element exists, and only the
        // first occurrence of that code is read.
        Element codigoItemListaServico = (Element)docNFSe.getElementsByTagName("ItemListaServico").item(0);
        if (codigoItemListaServico != null) {
          Element elEmitenteItemListaServico = docNFSe.createElement("descricaoItemListaServico");
          elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
          infoPrint.appendChild(elEmitenteItemListaServico);
        }

        Element codNaturezaOperacao = (Element)docNFSe.getElementsByTagName("NaturezaOperacao").item(0);
        if (codNaturezaOperacao != null) {
          // The description reuses the tag name NaturezaOperacao, so the document then holds two
          // elements with that name: the code and the description inside InfoPrint. The same
          // happens for RegimeEspecialTributacao.
          Element descNaturezaOperacao = docNFSe.createElement("NaturezaOperacao");
          descNaturezaOperacao.setTextContent(getDescricaoNaturezaOperacao(codNaturezaOperacao.getTextContent()));
          infoPrint.appendChild(descNaturezaOperacao);
        }

        Element codRegimeEspecialTributacao = (Element)docNFSe.getElementsByTagName("RegimeEspecialTributacao").item(0);
        if (codRegimeEspecialTributacao != null) {
          Element descRegimeEspecialTributacao = docNFSe.createElement("RegimeEspecialTributacao");
          descRegimeEspecialTributacao.setTextContent(getDescricaoRegimeEspecialTributacao(codRegimeEspecialTributacao.getTextContent()));
          infoPrint.appendChild(descRegimeEspecialTributacao);
        }

        Element outrasInformacoes = docNFSe.createElement("outrasInformacoes");
        // The emitter's municipality code is the key looked up in the outrasInformacoes
        // properties.
        outrasInformacoes.setTextContent(getOutrasInformacoes(String.valueOf(emitente.getCodigoMunicipio())));
        infoPrint.appendChild(outrasInformacoes);

        // Appending moves a reused InfoPrint under rootNode. When rootNode is null, a newly
        // created InfoPrint is never attached and its content does not reach the output.
        if (rootNode != null) {
          rootNode.appendChild(infoPrint);
        }
      } catch (TransformerException ex) {
        LOGGER.error("Erro ao incluir as informações adicionais!", ex);
      }
    }
    return FilaScanner.extractDocument(docNFSe).getBytes();
  }

  /**
   * Reads the properties selected by codigoCidade, the outrasInformacoes key and padraoXsd. It
   * returns the value for the trimmed argument, or an empty string when the properties are
   * missing, the argument is empty or the key is absent.
   */
  public String getOutrasInformacoes(String outrasInformacoes) {
    Properties prop = getProperties(codigoCidade, "outrasInformacoes", null, padraoXsd);
    if ((prop != null) && (!outrasInformacoes.isEmpty())) {
      return prop.getProperty(outrasInformacoes.trim(), "");
    }
    return "";
  }

  // Node two levels below the document element, where InfoPrint is appended
  protected Node getDocumentRootNode(Document docRps) {
    return docRps.getDocumentElement().getFirstChild().getFirstChild();
  }
}
