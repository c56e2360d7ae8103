/*
 * Adapts the generic NFS-e text-input pipeline to the Generativa layout, which carries each RPS as
 * a Reg20/Reg20Item tree held in two parallel DOM documents, a base one and an extended one. Input
 * record keys are resolved to type handlers through a static map, and a fixed field list drives
 * the reordering of Reg20Item children. Issuer, issue date, taxation flags, taker flags and e-mail
 * lists are read from the extended document, while RPS number and series come from the base
 * document. Each mutating step writes the same values into both documents in place, so the two
 * stay in step. The foreign-taker handler always hands over to the unidentified-taker handler
 * afterwards.
 */
package com.evbenix.nfse.generativa.typefactory;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.generativa.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.generativa.text.nfse.rps.TcDadosEnderecoPrestacaoServico;
import com.evbenix.nfse.generativa.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.generativa.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.generativa.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.generativa.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.generativa.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.generativa.text.nfse.rps.TcLogin;
import com.evbenix.nfse.generativa.text.nfse.rps.TcPrestador;
import com.evbenix.nfse.generativa.text.nfse.rps.TcRPS;
import com.evbenix.nfse.generativa.text.nfse.rps.TcStatus;
import com.evbenix.nfse.generativa.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no instance fields; everything shared lives in the static map and list below, so one
 * instance can serve every call.
 */
public class NFSeGenerativaTypeFactory extends NFSeTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeGenerativaTypeFactory.class);
    /**
     * Mapa do tipo
     */
    private static final Map<String, Type> LOCAL_MAP_GENERATIVA = new HashMap<String, Type>();
    /**
     * Ordem dos campos no Reg20 para o padrão Generativa
     */
    private static final List<String> ORDEM_REG_20 = new ArrayList<String>();

    static {
        // Keys are the record identifiers of the Generativa text input, and each is bound to one
        // handler instance created once here, so every getTypeFor call for a key returns that same
        // shared object. The Z, ERP and B2B handlers are built with "Reg20Item". BL28 and BL46
        // hold two separate Linha instances, built with "instrucao" and "marketing".
        LOCAL_MAP_GENERATIVA.put("RPS", new TcRPS());
        LOCAL_MAP_GENERATIVA.put("A", new TcLogin());
        LOCAL_MAP_GENERATIVA.put("B", new TcIdentificacaoRPS());
        LOCAL_MAP_GENERATIVA.put("C", new TcDataEmissao());
        LOCAL_MAP_GENERATIVA.put("H", new TcStatus());
        LOCAL_MAP_GENERATIVA.put("J", new TcDadosServico());
        LOCAL_MAP_GENERATIVA.put("J1", new TcDadosEnderecoPrestacaoServico());
        LOCAL_MAP_GENERATIVA.put("K", new TcValoresServicos());
        LOCAL_MAP_GENERATIVA.put("L", new TcPrestador());
        LOCAL_MAP_GENERATIVA.put("M", new TcIdentificacaoTomador());
        LOCAL_MAP_GENERATIVA.put("N", new TcEnderecoTomador());
        LOCAL_MAP_GENERATIVA.put("O", new TcContatoTomador());
        LOCAL_MAP_GENERATIVA.put("Z", new TcOutrasInformacoes("Reg20Item"));
        LOCAL_MAP_GENERATIVA.put("ERP", new TcERP("Reg20Item"));
        LOCAL_MAP_GENERATIVA.put("B2B", new B2B("Reg20Item"));
        LOCAL_MAP_GENERATIVA.put("EMAIL", new Email());
        LOCAL_MAP_GENERATIVA.put("DA", new DocumentoAuxiliar());
        LOCAL_MAP_GENERATIVA.put("BL", new Boleto());
        LOCAL_MAP_GENERATIVA.put("BL5", new Titulo());
        LOCAL_MAP_GENERATIVA.put("BL23", new Moeda());
        LOCAL_MAP_GENERATIVA.put("BL27", new Instrucao());
        LOCAL_MAP_GENERATIVA.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_GENERATIVA.put("BL29", new Cedente());
        LOCAL_MAP_GENERATIVA.put("BL35", new Sacado());
        LOCAL_MAP_GENERATIVA.put("BL44", new Marketing());
        LOCAL_MAP_GENERATIVA.put("BL46", new Linha("marketing"));

        // The 38 names here set the exact order that orderDocuments imposes on Reg20Item children
        // in both documents. Spellings such as TipoLogtom and SiglaUFLocpre are kept as written,
        // and alterarDocumentosTomadorNaoIdentificado selects SiglaUFLocpre with the same
        // spelling. Reg30 is last and is also passed as an ignored tag when children are added.
        ORDEM_REG_20.add("TipoNFS");
        ORDEM_REG_20.add("NumRps");
        ORDEM_REG_20.add("SerRps");
        ORDEM_REG_20.add("DtEmi");
        ORDEM_REG_20.add("RetFonte");
        ORDEM_REG_20.add("CodSrv");
        ORDEM_REG_20.add("DiscrSrv");
        ORDEM_REG_20.add("VlNFS");
        ORDEM_REG_20.add("VlDed");
        ORDEM_REG_20.add("DiscrDed");
        ORDEM_REG_20.add("VlBasCalc");
        ORDEM_REG_20.add("AlqIss");
        ORDEM_REG_20.add("VlIss");
        ORDEM_REG_20.add("VlIssRet");
        ORDEM_REG_20.add("CpfCnpTom");
        ORDEM_REG_20.add("RazSocTom");
        ORDEM_REG_20.add("TipoLogtom");
        ORDEM_REG_20.add("LogTom");
        ORDEM_REG_20.add("NumEndTom");
        ORDEM_REG_20.add("ComplEndTom");
        ORDEM_REG_20.add("BairroTom");
        ORDEM_REG_20.add("MunTom");
        ORDEM_REG_20.add("SiglaUFTom");
        ORDEM_REG_20.add("CepTom");
        ORDEM_REG_20.add("Telefone");
        ORDEM_REG_20.add("InscricaoMunicipal");
        ORDEM_REG_20.add("TipoLogLocPre");
        ORDEM_REG_20.add("LogLocPre");
        ORDEM_REG_20.add("NumEndLocPre");
        ORDEM_REG_20.add("ComplEndLocPre");
        ORDEM_REG_20.add("BairroLocPre");
        ORDEM_REG_20.add("MunLocPre");
        ORDEM_REG_20.add("SiglaUFLocpre");
        ORDEM_REG_20.add("CepLocPre");
        ORDEM_REG_20.add("Email1");
        ORDEM_REG_20.add("Email2");
        ORDEM_REG_20.add("Email3");
        ORDEM_REG_20.add("Reg30");
    }

    /**
     * Obtem o mapa especifico para o tipo
     *
     * @param type
     * @return
     */
    public Type getTypeFor(String type) {
        // An unknown key yields null, because HashMap.get returns null for an absent entry, so
        // callers must handle a null handler.
        return LOCAL_MAP_GENERATIVA.get(type);
    }

    /**
     * Looks up the issuer by municipal registration and CNPJ, taken from the first IMPrestador and
     * CnpjPrestador elements of the extended document. The CNPJ text goes through
     * CNPJFormatter.parse before the DAO call. Any exception in XPath, parsing or DAO access is
     * logged and turned into null, so a null result covers both missing data and failure.
     */
    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {
            Node elCnpjPrestador = XPathAPI.selectSingleNode(documentExtendido, "//CnpjPrestador");
            Node elIMPrestador = XPathAPI.selectSingleNode(documentExtendido, "//IMPrestador");
            // Both tags are required; if either one is absent, the method returns null without
            // querying the DAO.
            if (elCnpjPrestador != null && elIMPrestador != null) {
                return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitente(elIMPrestador.getTextContent(),
                        CNPJFormatter.parse(elCnpjPrestador.getTextContent()));
            } else
                return null;
        } catch (Exception e) {
            LOGGER.error("Erro ao localizar emitente padr\u00e3o Generativa!", e);
            return null;
        }
    }

    /**
     * Número inicial da nota fiscal para o padrão Generativa
     */
    public Long getNNFIni(Document document, Document documentExtendido) {
        // Reads the first NumRps of the base document. Only TransformerException is caught, so
        // empty or non-numeric text makes Long.parseLong throw NumberFormatException to the
        // caller. Leading zeros are accepted, e.g. "000123" gives 123.
        try {
            Node elNumRps = XPathAPI.selectSingleNode(document, "//NumRps");
            if (elNumRps == null)
                return null;
            return Long.parseLong(elNumRps.getTextContent());
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * The series is returned as the raw text of the first SerRps in the base document, with no
     * trimming. It is null when the element is absent or the XPath evaluation fails.
     */
    public String getSerie(Document document, Document documentExtendido) {
        try {
            Node elSerRps = XPathAPI.selectSingleNode(document, "//SerRps");
            if (elSerRps == null)
                return null;
            return elSerRps.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }


    /**
     * Unlike number and series, the issue date comes from the extended document's DataEmissao,
     * returned as unparsed text.
     */
    protected String getDataEmissao(Document document, Document documentExtendido) {
        try {
            Node elDataEmissao = XPathAPI.selectSingleNode(documentExtendido, "//DataEmissao");
            if (elDataEmissao == null)
                return null;
            return elDataEmissao.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Reorders the first Reg20Item of each document in place by ORDEM_REG_20 and returns both
     * documents in a new array, base first. Reg30 is passed to addChildNodesWhenNotExist as an
     * ignored tag. The node returned by that helper is the one handed to orderChildsNode, which is
     * why the variable is reassigned.
     */
    public Document[] orderDocuments(Document documento, Document documentoExtendido) {
        List<String> ignoreTagList = new ArrayList<String>(0);
        ignoreTagList.add("Reg30");
        try {
            Node elReg20Item = XPathAPI.selectSingleNode(documento, "//Reg20Item");
            elReg20Item = XMLUtils.addChildNodesWhenNotExist(elReg20Item, documento, ORDEM_REG_20, ignoreTagList);
            XMLUtils.orderChildsNode(elReg20Item, ORDEM_REG_20);
        } catch (TransformerException e) {
            LOGGER.error("Erro ao ordenar elemento Reg20Item padr\u00e3o Generativa!", e);
        }
        // A separate try block, so an XPath failure on the base document is logged and the
        // extended document is still ordered, and vice versa.
        try {
            Node elReg20Item = XPathAPI.selectSingleNode(documentoExtendido, "//Reg20Item");
            elReg20Item = XMLUtils.addChildNodesWhenNotExist(elReg20Item, documentoExtendido, ORDEM_REG_20,
                    ignoreTagList);
            XMLUtils.orderChildsNode(elReg20Item, ORDEM_REG_20);
        } catch (TransformerException e) {
            LOGGER.error("Erro ao ordenar elemento Reg20Item padr\u00e3o Generativa!", e);
        }
        return new Document[]{documento, documentoExtendido};
    }

    /**
     * Rewrites the text of every DiscrSrv and DiscrDed element in both documents through
     * Util.adicionarCaracterQuebraLinha, passing the issuer's municipality code, so emitente must
     * be non-null. Only text content changes, so the live NodeLists keep their length while the
     * loops run. Calling this twice feeds already processed text through the helper again.
     */
    public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
        NodeList lista = documento.getElementsByTagName("DiscrSrv");
        if (lista != null && lista.getLength() > 0)
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
                        node.getTextContent()));
            }
        lista = documentoExtendido.getElementsByTagName("DiscrSrv");
        if (lista != null && lista.getLength() > 0)
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
                        node.getTextContent()));
            }
        lista = documento.getElementsByTagName("DiscrDed");
        if (lista != null && lista.getLength() > 0)
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
                        node.getTextContent()));
            }
        lista = documentoExtendido.getElementsByTagName("DiscrDed");
        if (lista != null && lista.getLength() > 0)
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
                        node.getTextContent()));
            }
    }

    /**
     * Makes two independent adjustments driven by flags in the extended document. Control then
     * always passes to alterarDocumentosTomadorNaoIdentificado, even after a logged
     * TransformerException, and that method's array is returned.
     */
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
        try {
            Node elTipoTrib = XPathAPI.selectSingleNode(documentoExtendido, "*//SDTRPS/TipoTrib");
            if (elTipoTrib != null) {
                String tipoTributo = elTipoTrib.getTextContent();
                // A TipoTrib other than 4 or 6, compared as text, removes AlqIssSN_IP from both
                // documents. For example, "4" keeps it and "1" removes it. With no TipoTrib
                // element at all, nothing is removed.
                if (!(tipoTributo.equalsIgnoreCase("4") || tipoTributo.equalsIgnoreCase("6")))
                    removeUselessTag("*//SDTRPS/AlqIssSN_IP", documento, documentoExtendido);
            }
            // Only the exact text "1" marks a foreign taker; "01" or " 1" do not. Every target
            // element must exist in both documents, because a missing one makes setTextContent
            // throw NullPointerException, which the TransformerException handler does not catch.
            Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
            if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
                Node elCpfCnpTom = XPathAPI.selectSingleNode(documento, "//CpfCnpTom");
                elCpfCnpTom.setTextContent("EXTERIOR");
                elCpfCnpTom = XPathAPI.selectSingleNode(documentoExtendido, "//CpfCnpTom");
                elCpfCnpTom.setTextContent("EXTERIOR");
                Node elMunTom = XPathAPI.selectSingleNode(documento, "//MunTom");
                elMunTom.setTextContent("EXTERIOR");
                elMunTom = XPathAPI.selectSingleNode(documentoExtendido, "//MunTom");
                elMunTom.setTextContent("EXTERIOR");
                Node elSiglaUFTom = XPathAPI.selectSingleNode(documento, "//SiglaUFTom");
                elSiglaUFTom.setTextContent("EX");
                elSiglaUFTom = XPathAPI.selectSingleNode(documentoExtendido, "//SiglaUFTom");
                elSiglaUFTom.setTextContent("EX");
                Node elCepTom = XPathAPI.selectSingleNode(documento, "//CepTom");
                elCepTom.setTextContent("00000000");
                elCepTom = XPathAPI.selectSingleNode(documentoExtendido, "//CepTom");
                elCepTom.setTextContent("00000000");
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao criar informa\u00e7\u00f5es para tomador estrangeiro", e);
        }
        // If TomadorNaoIdentificado is also "1", the next handler overwrites CpfCnpTom with
        // CONSUMIDOR and MunTom and SiglaUFTom with the issuer's values. CepTom stays 00000000, so
        // the unidentified-taker values win.
        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
    }

    /**
     * Método responsavel por alterar o RPS atribuindo informações para um tomador
     * desconhecido
     *
     * @param documento
     * @param documentoExtendido
     * @return
     */
    public Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
        try {
            // Again only the exact text "1" triggers the change. The issuer is fetched because its
            // municipality and state fill the taker's address.
            Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
            if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
                Emitente emitente = this.getEmitente(documento, documentoExtendido);
                // When no issuer is found, nothing is changed, not even CpfCnpTom, and both
                // documents come back as received.
                if (emitente == null) {
                    LOGGER.error("Emitente n\u00e3o localizado para Tomador N\u00e3o Identificado padr\u00e3o Generativa!");
                    return new Document[]{documento, documentoExtendido};
                }

                Node elCpfCnpTom = XPathAPI.selectSingleNode(documento, "//CpfCnpTom");
                elCpfCnpTom.setTextContent("CONSUMIDOR");
                elCpfCnpTom = XPathAPI.selectSingleNode(documentoExtendido, "//CpfCnpTom");
                elCpfCnpTom.setTextContent("CONSUMIDOR");

                Node elMunTom = XPathAPI.selectSingleNode(documento, "//MunTom");
                // The municipality name is derived from the issuer's IBGE municipality code, and
                // the UF field gets Util.getDescricaoUF of the issuer's state. The same values are
                // written to both documents.
                elMunTom.setTextContent(Util.getMunicipioByCodigoIBGE(emitente.getCodigoMunicipio()));
                elMunTom = XPathAPI.selectSingleNode(documentoExtendido, "//MunTom");
                elMunTom.setTextContent(Util.getMunicipioByCodigoIBGE(emitente.getCodigoMunicipio()));

                Node elSiglaUFTom = XPathAPI.selectSingleNode(documento, "//SiglaUFTom");
                elSiglaUFTom.setTextContent(Util.getDescricaoUF(emitente.getUf()));
                elSiglaUFTom = XPathAPI.selectSingleNode(documentoExtendido, "//SiglaUFTom");
                elSiglaUFTom.setTextContent(Util.getDescricaoUF(emitente.getUf()));

                Node elCepTom = XPathAPI.selectSingleNode(documento, "//CepTom");
                elCepTom.setTextContent("00000000");
                elCepTom = XPathAPI.selectSingleNode(documentoExtendido, "//CepTom");
                elCepTom.setTextContent("00000000");

                // Telephone and municipal registration are blanked, then every service-location
                // field from TipoLogLocPre to CepLocPre is emptied. Each of these tags must be
                // present in both documents, since a missing one raises an uncaught
                // NullPointerException.
                Node elTelefone = XPathAPI.selectSingleNode(documento, "//Telefone");
                elTelefone.setTextContent("");
                elTelefone = XPathAPI.selectSingleNode(documentoExtendido, "//Telefone");
                elTelefone.setTextContent("");

                Node elInscricaoMunicipal = XPathAPI.selectSingleNode(documento, "//InscricaoMunicipal");
                elInscricaoMunicipal.setTextContent("");
                elInscricaoMunicipal = XPathAPI.selectSingleNode(documentoExtendido, "//InscricaoMunicipal");
                elInscricaoMunicipal.setTextContent("");

                Node elTipoLogLocPre = XPathAPI.selectSingleNode(documento, "//TipoLogLocPre");
                elTipoLogLocPre.setTextContent("");
                elTipoLogLocPre = XPathAPI.selectSingleNode(documentoExtendido, "//TipoLogLocPre");
                elTipoLogLocPre.setTextContent("");

                Node elLogLocPre = XPathAPI.selectSingleNode(documento, "//LogLocPre");
                elLogLocPre.setTextContent("");
                elLogLocPre = XPathAPI.selectSingleNode(documentoExtendido, "//LogLocPre");
                elLogLocPre.setTextContent("");

                Node elNumEndLocPre = XPathAPI.selectSingleNode(documento, "//NumEndLocPre");
                elNumEndLocPre.setTextContent("");
                elNumEndLocPre = XPathAPI.selectSingleNode(documentoExtendido, "//NumEndLocPre");
                elNumEndLocPre.setTextContent("");

                Node elComplEndLocPre = XPathAPI.selectSingleNode(documento, "//ComplEndLocPre");
                elComplEndLocPre.setTextContent("");
                elComplEndLocPre = XPathAPI.selectSingleNode(documentoExtendido, "//ComplEndLocPre");
                elComplEndLocPre.setTextContent("");

                Node elBairroLocPre = XPathAPI.selectSingleNode(documento, "//BairroLocPre");
                elBairroLocPre.setTextContent("");
                elBairroLocPre = XPathAPI.selectSingleNode(documentoExtendido, "//BairroLocPre");
                elBairroLocPre.setTextContent("");

                Node elMunLocPre = XPathAPI.selectSingleNode(documento, "//MunLocPre");
                elMunLocPre.setTextContent("");
                elMunLocPre = XPathAPI.selectSingleNode(documentoExtendido, "//MunLocPre");
                elMunLocPre.setTextContent("");

                Node elSiglaUFLocpre = XPathAPI.selectSingleNode(documento, "//SiglaUFLocpre");
                elSiglaUFLocpre.setTextContent("");
                elSiglaUFLocpre = XPathAPI.selectSingleNode(documentoExtendido, "//SiglaUFLocpre");
                elSiglaUFLocpre.setTextContent("");

                Node elCepLocPre = XPathAPI.selectSingleNode(documento, "//CepLocPre");
                elCepLocPre.setTextContent("");
                elCepLocPre = XPathAPI.selectSingleNode(documentoExtendido, "//CepLocPre");
                elCepLocPre.setTextContent("");
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao recuperar informa\u00e7\u00e3o de Tomador N\u00e3o Identificado.", e);
        }

        return new Document[]{documento, documentoExtendido};
    }

    /**
     * Writes the text returned by FilaScanner.extractDocument as bytes in the platform default
     * charset, since String.getBytes() is called without a charset. The stream is flushed and
     * closed here, so the caller must not write to it afterwards. An IOException is logged and not
     * rethrown.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        try {
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            baos.flush();
            baos.close();
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Starts from the map returned by getEmailsB2B and merges the addresses found in Email1,
     * Email2 and Email3 of the extended document. Each field is split by getEnderecosEmail, and
     * each address is used as the map key. An address already present, from B2B or an earlier
     * field, keeps its existing DadosEmail, so duplicates collapse into one entry. New addresses
     * get an empty attachment-type list.
     */
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
        for (int i = 1; i < 4; i++)
            try {
                Node node = XPathAPI.selectSingleNode(documentoExtendido, "//Email" + i);
                if (node != null) {
                    String emailsTomador = node.getTextContent();
                    // Empty or absent text skips the field; StringUtils.isEmpty treats both null
                    // and "" as empty.
                    if (!StringUtils.isEmpty(emailsTomador)) {
                        List<String> emails = getEnderecosEmail(emailsTomador);
                        for (String endEmail : emails) {
                            DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                            if (dadosEmail == null) {
                                dadosEmail = new DadosEmail();
                                dadosEmail.setEmail(endEmail);
                                dadosEmail.setTipoAnexo(new ArrayList<>(0));
                                dadosEmailMap.put(endEmail, dadosEmail);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.error("Erro ao recuperar a lista de emails padr\u00e3o Generativa!", e);
            }
        // The result is a fresh ArrayList whose order follows the map's values() iteration.
        ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
        ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
        return ret;
    }

    /**
     * Validates only a standalone copy of the first Reg20 element, imported deeply into a new
     * empty document and passed to the parent validation. Any exception, including one from the
     * parent validation itself, is logged, and the parent validation then runs on the whole
     * original document.
     */
    @Override
    protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type, StringBuffer error) {
        try {
            // getElementsByTagName searches the whole document, so when several Reg20 elements
            // exist, only the first in document order is validated.
            Node nodeReg20 = document.getElementsByTagName("Reg20").item(0);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            doc.appendChild(doc.importNode(nodeReg20, true));
            return super.validate(parametro, doc, type, error);
        } catch (Exception e) {
            LOGGER.error("Erro ao validar rps padr\u00e3o Generativa!", e);
            return super.validate(parametro, document, type, error);
        }
    }

    /**
     * Removes the first node matching the XPath in each document independently, and skips a
     * document with no match. An XPath error is logged and nothing after it is removed.
     */
    private void removeUselessTag(String caminho, Document documento, Document documentoExtendido) {
        try {
            Node element = XPathAPI.selectSingleNode(documento, caminho);
            if (element != null) {
                element.getParentNode().removeChild(element);
            }
            element = XPathAPI.selectSingleNode(documentoExtendido, caminho);
            if (element != null) {
                element.getParentNode().removeChild(element);
            }
        } catch (TransformerException e) {
            LOGGER.error(e);
        }
    }


}
