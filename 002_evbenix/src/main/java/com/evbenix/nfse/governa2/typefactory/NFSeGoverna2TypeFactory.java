/*
 * Adapts the shared NFS-e text-to-XML pipeline to one municipal RPS layout, working on a pair of
 * DOM documents: a main document and an extended one that carries extra control fields. A static
 * table maps record codes from the input text to the Type objects that parse them. The init method
 * adjusts the version field, guarantees that the observation fields exist and writes the
 * verification code before delegating. alteraDocumentosTomadorEstrangeiro rewrites the buyer data
 * for foreign or unidentified buyers, removes the flag elements and then puts the RPS fields into
 * the fixed ORDEM sequence. That sequence is filled only when orderDocuments runs, so
 * orderDocuments must run before the reordering has any effect.
 */
package com.evbenix.nfse.governa2.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcItem;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcItens;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcLocalPrestacao;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcNaturezaOperacao;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.governa2.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.governa2.util.GovernaUtil;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeGoverna2TypeFactory extends NFSeTypeFactory {

  private static Logger LOGGER = Logger.getLogger(NFSeGoverna2TypeFactory.class);
  /**
   * Record-code table built once at class load. Each code maps to a single parser instance that
   * every caller shares, and codes that are not listed have no entry.
   */
  private static final Map<String, Type> LOCAL_MAP_GOVERNA2 = new HashMap<>();
  /**
   * Child element names of the RPS root in the order the output must follow. Filled lazily by
   * orderDocuments and read by orderFieldsRps and its comparator; while it is empty,
   * orderFieldsRps moves nothing.
   */
  private static final List<String> ORDEM = new ArrayList<>();

  static {
    LOCAL_MAP_GOVERNA2.put("RPS", new TcRPS());
    LOCAL_MAP_GOVERNA2.put("B", new TcIdentificacaoRPS());
    LOCAL_MAP_GOVERNA2.put("C", new TcDataEmissao());
    LOCAL_MAP_GOVERNA2.put("D", new TcNaturezaOperacao());
    LOCAL_MAP_GOVERNA2.put("J", new TcDadosServico());
    LOCAL_MAP_GOVERNA2.put("J1", new TcLocalPrestacao());
    LOCAL_MAP_GOVERNA2.put("K", new TcValores());
    LOCAL_MAP_GOVERNA2.put("KI", new TcItens());
    LOCAL_MAP_GOVERNA2.put("K2", new TcItem());
    LOCAL_MAP_GOVERNA2.put("L", new TcIdentificacaoPrestador());
    LOCAL_MAP_GOVERNA2.put("M", new TcDadosTomador());
    LOCAL_MAP_GOVERNA2.put("N", new TcEndereco());
    LOCAL_MAP_GOVERNA2.put("O", new TcContato());
    LOCAL_MAP_GOVERNA2.put("Z", new TcOutrasInformacoes());
    LOCAL_MAP_GOVERNA2.put("ERP", new TcERP("TcInfRps"));
    LOCAL_MAP_GOVERNA2.put("B2B", new B2B());
    LOCAL_MAP_GOVERNA2.put("EMAIL", new Email());
    LOCAL_MAP_GOVERNA2.put("DA", new DocumentoAuxiliar());
    LOCAL_MAP_GOVERNA2.put("BL", new Boleto());
    LOCAL_MAP_GOVERNA2.put("BL5", new Titulo());
    LOCAL_MAP_GOVERNA2.put("BL23", new Moeda());
    LOCAL_MAP_GOVERNA2.put("BL27", new Instrucao());
    LOCAL_MAP_GOVERNA2.put("BL28", new Linha("instrucao"));
    LOCAL_MAP_GOVERNA2.put("BL29", new Cedente());
    LOCAL_MAP_GOVERNA2.put("BL35", new Sacado());
    LOCAL_MAP_GOVERNA2.put("BL44", new Marketing());
    LOCAL_MAP_GOVERNA2.put("BL46", new Linha("marketing"));
  }

  /**
   * Plain map lookup, so an unknown record code such as "X" yields null rather than an exception.
   */
  public Type getTypeFor(final String type) {
    return LOCAL_MAP_GOVERNA2.get(type);
  }

  @Override
  public Document[] orderDocuments(Document documento, Document documentoExtendido) {

    if (ORDEM.isEmpty()) {
      ORDEM.add("tsNumRps");
      ORDEM.add("tsCodVer");
      ORDEM.add("tsVrsImp");
      ORDEM.add("tsNumDocTmd");
      ORDEM.add("tsInsEstTmd");
      ORDEM.add("tsInsMunTmd");
      ORDEM.add("tsNomTmd");
      ORDEM.add("tsDesEndTmd");
      ORDEM.add("tsNomBaiTmd");
      ORDEM.add("tsNomCidTmd");
      ORDEM.add("tsCodEstTmd");
      ORDEM.add("tsCEPTmd");
      ORDEM.add("tsEmlTmd");
      ORDEM.add("tsTlfTmd");
      ORDEM.add("tsCodAti");
      ORDEM.add("tsPerAlq");
      ORDEM.add("tsRegRec");
      ORDEM.add("tsFrmRec");
      ORDEM.add("tsDatEmsRps");
      ORDEM.add("tsAnoCpt");
      ORDEM.add("tsMesCpt");
      ORDEM.add("tsVlrRep");
      ORDEM.add("tsVlrDed");
      ORDEM.add("tsVlrDsc");
      ORDEM.add("tsVlrPIS");
      ORDEM.add("tsVlrCOFINS");
      ORDEM.add("tsVlrINSS");
      ORDEM.add("tsVlrIR");
      ORDEM.add("tsVlrCSLL");
      ORDEM.add("tsVlrOtrRtn");
      ORDEM.add("tsEstServ");
      ORDEM.add("tsMunSvc");
      ORDEM.add("tsDesOtrRtn");
      ORDEM.add("tsObs");
      ORDEM.add("tcItensRps");
    }
    return super.orderDocuments(documento, documentoExtendido);
  }

  /**
   * Signs nothing: writes the serialized text of doc to baos as bytes in the platform default
   * charset, then flushes and closes the stream, so the caller cannot append to it afterwards. An
   * IOException is only logged, which may leave partial output.
   */
  public void singn(final Document doc, final IEmitenteProvider provider,
          final OutputStream baos) throws ParseException {
    try {
      baos.write(FilaScanner.extractDocument(doc).getBytes());
      baos.flush();
      baos.close();
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
    }
  }

  /**
   * Finds the provider by the CNPJ digits in the extended document's cnpjprestador element. Null
   * is returned when the element is missing or empty, when the text is not numeric (for example
   * "12.345.678/0001-90"), on XPath errors and on database errors; each of these causes except the
   * first is logged.
   */
  public Emitente getEmitente(Document document, Document documentExtendido) {
    try {
      Node node = XPathAPI.selectSingleNode(documentExtendido, "*//cnpjprestador");
      if (node == null || node.getTextContent().isEmpty()) {
        return null;
      }

      final NFSeDAOFactory factory =
              AbstractNFSeDAOFactory.getFactory();
      final EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
      final Long cnpj = Long.parseLong(node.getTextContent());
      return emitenteDAO.getEmitenteByCNPJ(cnpj);
    } catch (SQLException e) {
      LOGGER.error("Erro no acesso a base de dados", e);
    } catch (NumberFormatException e) {
      LOGGER.error("Erro ao retornar CNPJ", e);
    } catch (TransformerException e) {
      LOGGER.error("Erro ao retornar CNPJ", e);
    }
    return null;
  }

  /**
   * Reads the RPS series from the extended document and falls back to "E" both when serieRPS is
   * absent and when the XPath fails.
   */
  public String getSerie(final Document doc, final Document docExtendido) {
    try {
      Node node = XPathAPI.selectSingleNode(docExtendido, "//serieRPS");
      if (node == null) {
        return "E";
      }
      return node.getTextContent();
    } catch (TransformerException e) {
      LOGGER.error(e.getMessage(), e);
    }
    return "E";
  }

  /**
   * Parses the RPS number from the main document, returning null if tsNumRps is absent. Only
   * TransformerException is caught, so non-numeric text raises NumberFormatException to the
   * caller.
   */
  public Long getNNFIni(Document doc, Document docExtendido) {
    try {
      Node node = XPathAPI.selectSingleNode(doc, "//tsNumRps");
      if (node == null) {
        return null;
      }
      return Long.parseLong(node.getTextContent());
    } catch (TransformerException e) {
      LOGGER.error(e.getMessage(), e);
    }
    return null;
  }

  /**
   * Returns the issue date exactly as written in the extended document's tsDatEmsRps, without
   * parsing it, or null when the element is absent.
   */
  protected String getDataEmissao(Document doc, Document docExtendido) {
    try {
      Node node = XPathAPI.selectSingleNode(docExtendido, "*//tsDatEmsRps");
      if (node == null) {
        return null;
      }
      return node.getTextContent();
    } catch (TransformerException e) {
      LOGGER.error(e.getMessage(), e);
    }
    return null;
  }

  @Override
  public Document[] init(Document documento, Document documentoExtendido) {

    consultPropertyVrsImp(documento, documentoExtendido);

    try {
      final Node parent = documento.getFirstChild();
      // The element is looked up in the main document only. When it is missing there, an empty
      // element is appended under the first child of the main document, and an imported copy is
      // appended under the first child of the extended one, so both stay aligned.
      Node node = XPathAPI.selectSingleNode(documento, "*//tsDesOtrRtn");

      if (node == null) {
        Element elTsDesOtrRtn = documento.createElement("tsDesOtrRtn");
        elTsDesOtrRtn.setTextContent("");
        parent.appendChild(elTsDesOtrRtn);

        elTsDesOtrRtn = (Element) documentoExtendido.importNode(elTsDesOtrRtn, true);
        documentoExtendido.getFirstChild().appendChild(elTsDesOtrRtn);
      }
    } catch (TransformerException e) {
      LOGGER.error(e.getMessage(), e);
    }

    try {
      final Node parent = documento.getFirstChild();
      // Same rule as for tsDesOtrRtn: if the main document has no tsObs, an empty one is added to
      // both documents.
      Node node = XPathAPI.selectSingleNode(documento, "*//tsObs");
      if (node == null) {
        Element elTsObs = documento.createElement("tsObs");
        elTsObs.setTextContent("");
        parent.appendChild(elTsObs);

        elTsObs = (Element) documentoExtendido.importNode(elTsObs, true);
        documentoExtendido.getFirstChild().appendChild(elTsObs);
      }
    } catch (TransformerException e) {
      LOGGER.error(e.getMessage(), e);
    }

    try {
      Node nodeTsNumRps = XPathAPI.selectSingleNode(documento, "*//tsNumRps");
      Node nodeTsCodVer = XPathAPI.selectSingleNode(documento, "*//tsCodVer");
      Node nodeTsCodVerExt = XPathAPI.selectSingleNode(documentoExtendido, "*//tsCodVer");

      String numeroRPS = nodeTsNumRps.getTextContent();
      // The verification code is derived from the provider record and the RPS number, then written
      // identically into both documents so that they agree.
      String codVer = GovernaUtil.getCodVer(getEmitente(documento, documentoExtendido), numeroRPS);
      nodeTsCodVer.setTextContent(codVer);
      nodeTsCodVerExt.setTextContent(codVer);

    } catch (TransformerException e) {
      LOGGER.error(e.getMessage(), e);
    }
    
    return super.init(documento, documentoExtendido);
  }

  /**
   * For each document, the first direct child of the root matching each ORDEM name is detached and
   * reappended in ORDEM order. Fields that are not listed stay in front. Example: root children
   * [tsObs, Foo, tsNumRps] become [Foo, tsNumRps, tsObs].
   */
  private void orderFieldsRps(Document documento, Document documentoExtendido) {
    for (Document doc : new Document[]{documento, documentoExtendido}) {
      Node rps = doc.getDocumentElement();

      List<Node> nodes = new ArrayList<Node>();
      for (String string : ORDEM) {
        try {
          Node node = XPathAPI.selectSingleNode(rps, string);
          if (node != null) {
            rps.removeChild(node);
            nodes.add(node);
          }
        } catch (TransformerException e) {
          LOGGER.error(e.getMessage(), e);
        }
      }

      // Nodes are already collected in ORDEM order, so this sort by ORDEM index leaves that order
      // unchanged.
      Collections.sort(nodes, new Comparator<Node>() {

        public int compare(Node o1, Node o2) {
          if (o1 == null && o2 == null) {
            return 0;
          }
          int i1 = ORDEM.indexOf(o1.getNodeName());
          int i2 = ORDEM.indexOf(o2.getNodeName());
          if (i1 > i2) {
            return 1;
          } else if (i2 > i1) {
            return -1;
          }
          return 0;
        }
      });

      for (Node node : nodes) {
        rps.appendChild(node);
      }
    }
  }

  /**
   * Chooses a tsVrsImp value from configuration keyed by the provider's municipality code. Nothing
   * changes when the provider or its code is unknown.
   */
  private void consultPropertyVrsImp(Document documento, Document documentoExtendido) {
    Emitente emitente = getEmitente(documento, documentoExtendido);
    if (emitente == null || emitente.getCodigoMunicipio() == null) {
      return;
    }
    String municipio = emitente.getCodigoMunicipio().toString();
    // A municipality-specific value takes precedence. Example: for code 3550308 the key is
    // GOVERNA_TSVERIMP_3550308, and its non-empty value replaces tsVrsImp as is.
    String vlPropriedadePorMunicipio = ConfigCache.INSTANCE.getString("GOVERNA_TSVERIMP_" + municipio);

    if (StringUtils.isNotEmpty(vlPropriedadePorMunicipio)) {
      alteraValorTsVrsImp(documento, documentoExtendido, vlPropriedadePorMunicipio);
    } else {
      // The fallback list is checked as a plain substring. Code 3550308 matches a value such as
      // "3550308;4106902", and tsVrsImp then becomes "5". An empty or missing list matches
      // nothing.
      Boolean existePropriedade = ConfigCache.INSTANCE.getString("GOVERNA_TSVRSIMP_5", "")
              .contains(municipio);
      if (existePropriedade) {
        alteraValorTsVrsImp(documento, documentoExtendido, "5");
      }
    }

  }

  /**
   * Writes the same value into whichever documents contain tsVrsImp; a document without the
   * element is left as it is.
   */
  private void alteraValorTsVrsImp(Document documento, Document documentoEstendido, String valor) {
    try {
      Node nodeTsVrsImp = XPathAPI.selectSingleNode(documento, "*//tsVrsImp");
      Node nodeTsVrsImpExtendido = XPathAPI.selectSingleNode(documentoEstendido, "*//tsVrsImp");
      if (nodeTsVrsImp != null) {
        nodeTsVrsImp.setTextContent(valor);
      }
      if (nodeTsVrsImpExtendido != null) {
        nodeTsVrsImpExtendido.setTextContent(valor);
      }
    } catch (TransformerException e) {
      LOGGER.error("Erro ao manipular o valor do campo tsVrsImp", e);
    }
  }

  @Override
  protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type,
          StringBuffer error) {
    // Remove os prefixos rgm, rgm1 e rgm2 antes de validar o documento
    String strDoc = FilaScanner.extractDocument(document);
    strDoc = strDoc.replace("rgm:", "");
    strDoc = strDoc.replace("rgm1:", "");
    strDoc = strDoc.replace("rgm2:", "");
    return super.validate(parametro, FilaScanner.createDocument(strDoc), type, error);
  }

  /**
   * Applies the municipality-specific line-break conversion to the text of every tsObs below the
   * root element and every tsDesSvc at any depth, in both documents. Any exception is logged and
   * ends the remaining passes; this includes the exception raised when emitente is null and a
   * matching node exists. Edits already made stay in place.
   */
  public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
    try {
      NodeList lista = XPathAPI.selectNodeList(documento, "*//tsObs");
      if (lista != null
              && lista.getLength() > 0) {
        for (int i = 0; i < lista.getLength(); i++) {
          Node node = lista.item(i);
          node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
                  node.getTextContent()));
        }
      }

      lista = XPathAPI.selectNodeList(documentoExtendido, "*//tsObs");
      if (lista != null
              && lista.getLength() > 0) {
        for (int i = 0; i < lista.getLength(); i++) {
          Node node = lista.item(i);
          node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
                  node.getTextContent()));
        }
      }

      lista = documento.getElementsByTagName("tsDesSvc");
      if (lista != null
              && lista.getLength() > 0) {
        for (int i = 0; i < lista.getLength(); i++) {
          Node node = lista.item(i);
          node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
                  node.getTextContent()));
        }
      }
      
      lista = documentoExtendido.getElementsByTagName("tsDesSvc");
      if (lista != null
              && lista.getLength() > 0) {
        for (int i = 0; i < lista.getLength(); i++) {
          Node node = lista.item(i);
          node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
                  node.getTextContent()));
        }
      }

    } catch (Exception e) {
      LOGGER.error("Erro ao adicionar quebra de linha para o padrão Governa.", e);
    }
  }

  /**
   * Entry point for buyer adjustments. It always continues into
   * alterarDocumentosTomadorNaoIdentificado, so the returned pair has also been checked for the
   * unidentified-buyer case and reordered.
   */
  public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

    try {
      Node tomadorEstrangeiroEx = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
      Node tomadorEstrangeiro = XPathAPI.selectSingleNode(documento, "*//TomadorEstrangeiro");

      // Only the extended document's flag is read. The regex must match the whole text, so exactly
      // "1" or "S" counts as true, while "s" or "SIM" do not.
      if (tomadorEstrangeiroEx != null
              && tomadorEstrangeiroEx.getTextContent().matches("[1S]")) {
        organizarTomadorEstrangeiro(documento);
        organizarTomadorEstrangeiro(documentoExtendido);
      }

      // The flag elements are control data and are removed from both documents whether the flag
      // was true or not.
      if (tomadorEstrangeiroEx != null) {
        documentoExtendido.getFirstChild().removeChild(tomadorEstrangeiroEx);
      }
      if (tomadorEstrangeiro != null) {
        documento.getFirstChild().removeChild(tomadorEstrangeiro);
      }
    } catch (TransformerException e) {
      LOGGER.error("Não foi possível aplicar as transformações necessárias para tomador estrangeiro no padrão Governa. "
              + e.getMessage(), e);
    }

    return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
  }

  /**
   * Moves the foreign identifier from tsInsMunTmd into tsNumDocTmd and clears tsInsMunTmd.
   * Example: "AB123" ends up in tsNumDocTmd. The state is set to "EX", and email and phone
   * elements are created empty when they are missing. Elements created here are appended at the
   * end, so they rely on the later reordering.
   */
  private void organizarTomadorEstrangeiro(Document doc) {
    final Node cpfCnpjTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNumDocTmd");
    final Node idTomadorEstrangeiro = carregarOuCriar(doc, doc.getFirstChild(), "tsInsMunTmd");
    cpfCnpjTomador.setTextContent(idTomadorEstrangeiro.getTextContent());
    idTomadorEstrangeiro.setTextContent("");
    final Node ufTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsCodEstTmd");
    ufTomador.setTextContent("EX");
    carregarOuCriar(doc, doc.getFirstChild(), "tsEmlTmd");
    carregarOuCriar(doc, doc.getFirstChild(), "tsTlfTmd");
  }

  protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {

    try {
      final Node tomadorNaoIdentificadoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
      final Node tomadorNaoIdentificado = XPathAPI.selectSingleNode(documento, "*//TomadorNaoIdentificado");

      // Unlike the foreign case, this flag is read from the main document; the same "1" or "S"
      // rule applies.
      if (tomadorNaoIdentificado != null
              && tomadorNaoIdentificado.getTextContent().matches("[1S]")) {
        final Emitente emi = getEmitente(documento, documentoExtendido);
        // Without a provider record, the buyer's city and state are filled with empty strings.
        final String cidadePrestador = emi != null ? emi.getMunicipio() : "";
        final String ufPrestador = emi != null ? Util.getDescricaoUF(emi.getUf()) : "";
        organizarTomadorNaoIdentificado(documento, cidadePrestador, ufPrestador);
        organizarTomadorNaoIdentificado(documentoExtendido, cidadePrestador, ufPrestador);
      }
      if (tomadorNaoIdentificado != null) {
        documento.getFirstChild().removeChild(tomadorNaoIdentificado);
      }
      if (tomadorNaoIdentificadoEx != null) {
        documentoExtendido.getFirstChild().removeChild(tomadorNaoIdentificadoEx);
      }
    } catch (TransformerException e) {
      LOGGER.error("Não foi possível aplicar as transformações necessárias para tomador não identificado no padrão Governa. "
              + e.getMessage(), e);
    }

    // Reordering runs even after an XPath error, so both documents always leave in ORDEM sequence
    // once ORDEM is filled.
    orderFieldsRps(documento, documentoExtendido);
    return new Document[]{documento, documentoExtendido};
  }

  /**
   * Overwrites the buyer fields with fixed generic values: document 00000000000, CEP 00000000, the
   * name "Tomadores Diversos", and blank registrations and email. City and state are taken from
   * the provider. The phone element is only guaranteed to exist, so an existing phone number is
   * kept.
   */
  private void organizarTomadorNaoIdentificado(Document doc, String cidadePrestador, String ufPrestador) {
    final Node cpfTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNumDocTmd");
    cpfTomador.setTextContent("00000000000");
    final Node nomeTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNomTmd");
    nomeTomador.setTextContent("Tomadores Diversos");
    final Node inscEstadTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsInsEstTmd");
    inscEstadTomador.setTextContent("");
    final Node inscMunTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsInsMunTmd");
    inscMunTomador.setTextContent("");
    final Node enderecoTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsDesEndTmd");
    enderecoTomador.setTextContent("Tomadores Diversos");
    final Node bairroTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNomBaiTmd");
    bairroTomador.setTextContent("Tomadores Diversos");
    final Node cidadeTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNomCidTmd");
    cidadeTomador.setTextContent(cidadePrestador);
    final Node ufTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsCodEstTmd");
    ufTomador.setTextContent(ufPrestador);
    final Node emailTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsEmlTmd");
    emailTomador.setTextContent("");
    final Node cepTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsCEPTmd");
    cepTomador.setTextContent("00000000");
    carregarOuCriar(doc, doc.getFirstChild(), "tsTlfTmd");
  }

  /**
   * Returns the named child of nodePai, creating and appending a new element when none exists.
   * Repeated calls for the same name therefore reuse one node instead of adding duplicates.
   */
  private Node carregarOuCriar(final Document documento, final Node nodePai, final String nome) {
    Node node = TypeUtils.xpathNode(nodePai, nome);
    if (node == null) {
      node = TypeUtils.createElement(nome, documento, null, -1, true);
      TypeUtils.addElementToParent(node, nodePai, null, null);
    }
    return node;
  }

  /**
   * Matches the node name given to the TcERP entry in the record-code table.
   */
  protected String getInfNodeName() {
    return "TcInfRps";
  }

}
