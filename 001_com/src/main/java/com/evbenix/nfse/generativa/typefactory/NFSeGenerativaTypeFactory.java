/*
 * Adapts the inherited NFS-e text processing to the Generativa RPS layout, working on a pair of
 * DOM documents, a main one and an extended one, that callers keep in step. A static map routes
 * record codes to field types, and a fixed tag list sets the child order of Reg20Item;
 * orderDocuments uses that list to fill in and sort those children in both documents. The extended
 * document supplies the issuer lookup keys, the taker flags, the emission date and the e-mail
 * tags, while the RPS number and series come from the main one. The taker rewrites, line-break
 * insertion and tag removal change both documents in place. XPath errors are logged and turned
 * into null or unchanged output rather than thrown.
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
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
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

public class NFSeGenerativaTypeFactory extends NFSeTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeGenerativaTypeFactory.class);
    /**
     * Filled once in the static block and only read afterwards. getTypeFor answers from this map
     * alone, so a code with no entry here yields null.
     */
    private static final Map<String, Type> LOCAL_MAP_GENERATIVA = new HashMap<String, Type>();
    /**
     * Holds the required child order of Reg20Item; orderDocuments uses it both to add missing
     * children and to sort them.
     */
    private static final List<String> ORDEM_REG_20 = new ArrayList<String>();
    private static final String TAG_RAIZ = "Reg20Item";
    /**
     * Eight blank characters, the width of a CEP, written into CepTom whenever the taker is
     * foreign or not identified.
     */
    private static final String CEP_PADRAO_OUTRO_TOMADOR = "        ";
    private static final String EXTERIOR = "EXTERIOR";
    private static final String SIGLA_UF_TOM = "SiglaUFTom";
    private static final String MUN_TOM = "MunTom";
    private static final String VL_ISS_RET = "VlIssRet";
    private static final String CEP_TOM = "CepTom";
    private static final String CPF_CNP_TOM = "CpfCnpTom";
    private static final String DISCR_DED = "DiscrDed";
    private static final String DISCR_SRV = "DiscrSrv";

    static {

        // Maps each record code of the layout to the Type that handles it, for example "K" to
        // TcValoresServicos.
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
        // Record "Z" gets the Reg20Item root tag so that its extra information is placed under the
        // same element as the other fields.
        LOCAL_MAP_GENERATIVA.put("Z", new TcOutrasInformacoes(TAG_RAIZ));
        // Runs after the explicit entries and receives the same map and root tag, so whatever it
        // registers lands in the same lookup.
        criarTagsComplementares(LOCAL_MAP_GENERATIVA, TAG_RAIZ);

        // A change of position here changes the child order that orderDocuments produces in both
        // documents.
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
     * A plain lookup in the local map, with no fallback to other mappings; for example,
     * getTypeFor("J1") returns the TcDadosEnderecoPrestacaoServico instance.
     */
    public Type getTypeFor(String type) {
        return LOCAL_MAP_GENERATIVA.get(type);
    }

    /**
     * Identifies the issuer from CnpjPrestador and IMPrestador in the extended document and
     * ignores the main one.
     */
    public Emitente getEmitente(Document document, Document documentExtendido){

        try {

            Node elCnpjPrestador = XPathAPI.selectSingleNode(documentExtendido, "//CnpjPrestador");
            Node elIMPrestador = XPathAPI.selectSingleNode(documentExtendido, "//IMPrestador");

            // Both keys are needed for the lookup, so if either tag is absent the result is null
            // and no DAO call is made.
            if((elCnpjPrestador == null) || (elIMPrestador == null)){
                return null;
            }

            // The municipal registration goes in as raw text, and the CNPJ first passes through
            // CNPJFormatter.parse.
            return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitente(elIMPrestador.getTextContent(),
                    CNPJFormatter.parse(elCnpjPrestador.getTextContent()));

        }catch (Exception e) {
            // Every exception, including DAO and parsing errors, ends up here, so callers see only
            // a null result; alterarDocumentosTomadorNaoIdentificado relies on that null.
            LOGGER.error("Erro ao localizar emitente padrão Generativa!", e);
        }

        return null;
    }

    /**
     * Reads the RPS number from the main document, unlike getDataEmissao, which reads the extended
     * one.
     */
    public Long getNNFIni(Document document, Document documentExtendido){

        try {

            Node elNumRps = XPathAPI.selectSingleNode(document, "//NumRps");
            if(elNumRps == null){
                return null;
            }

            // Only TransformerException is caught, so non-numeric text such as "12A" escapes as a
            // NumberFormatException instead of returning null.
            return Long.parseLong(elNumRps.getTextContent());

        }catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return null;
    }

    /**
     * Returns the text of the first SerRps in the main document unchanged, or null when the tag is
     * missing.
     */
    public String getSerie(Document document, Document documentExtendido){

        try {

            Node elSerRps = XPathAPI.selectSingleNode(document, "//SerRps");
            if(elSerRps == null){
                return null;
            }

            return elSerRps.getTextContent();

        }catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return null;
    }

    /**
     * Reads DataEmissao from the extended document and returns it as raw text, with no date
     * parsing.
     */
    protected String getDataEmissao(Document document, Document documentExtendido){

        try {

            Node elDataEmissao = XPathAPI.selectSingleNode(documentExtendido, "//DataEmissao");
            if(elDataEmissao == null){
                return null;
            }

            return elDataEmissao.getTextContent();

        }catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return null;
    }

    /**
     * Changes both documents in place and returns them in a new array, main document first and
     * extended second.
     */
    public Document[] orderDocuments(Document documento, Document documentoExtendido){

        List<String> ignoreTagList = new ArrayList<String>(0);
        // Reg30 is in ORDEM_REG_20, which sets its position, but it is also handed to the add step
        // as ignored.
        ignoreTagList.add("Reg30");

        try {

            Node elReg20Item = XPathAPI.selectSingleNode(documento, "//" + TAG_RAIZ);
            // The add step may return a different node, so the reassigned reference is the one
            // that gets sorted.
            elReg20Item = XMLUtils.addChildNodesWhenNotExist(elReg20Item, documento, ORDEM_REG_20, ignoreTagList);
            XMLUtils.orderChildsNode(elReg20Item, ORDEM_REG_20);

        }catch (TransformerException e) {
            LOGGER.error("Erro ao ordenar elemento " + TAG_RAIZ + " padrão Generativa!", e);
        }

        // Each document has its own try block, so an XPath failure on the main document still lets
        // the extended one be ordered.
        try {

            Node elReg20Item = XPathAPI.selectSingleNode(documentoExtendido, "//" + TAG_RAIZ);
            elReg20Item = XMLUtils.addChildNodesWhenNotExist(elReg20Item, documentoExtendido, ORDEM_REG_20, ignoreTagList);
            XMLUtils.orderChildsNode(elReg20Item, ORDEM_REG_20);

        }catch (TransformerException e) {
            LOGGER.error("Erro ao ordenar elemento " + TAG_RAIZ + " padrão Generativa!", e);
        }

        // Both array entries are the same instances that were passed in.
        return new Document[]{documento, documentoExtendido};
    }

    /**
     * Runs the same municipality-dependent line-break insertion over DiscrSrv and DiscrDed in both
     * documents, using the issuer's municipality code for every node; a null emitente fails as
     * soon as a matching tag exists.
     */
    public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido){

        /**
         * Adiciona quebra de linha na descrição do serviço
         */
        NodeList lista = documento.getElementsByTagName(DISCR_SRV);
        if((lista != null) && (lista.getLength() > 0)){

            // Every match is rewritten, not only the first; rewriting text does not change the
            // element list, so the index stays valid.
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }

        // The extended document gets the same rewrite so that the pair stays in step.
        lista = documentoExtendido.getElementsByTagName(DISCR_SRV);
        if((lista != null) && (lista.getLength() > 0)){

            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }

        /**
         * Adiciona quebra de linha na descrição da dedução
         */
        lista = documento.getElementsByTagName(DISCR_DED);
        if((lista != null) && (lista.getLength() > 0)){

            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }

        lista = documentoExtendido.getElementsByTagName(DISCR_DED);
        if((lista != null) && (lista.getLength() > 0)){

            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }
    }

    /**
     * Applies the foreign-taker rules and always continues with the non-identified-taker rules, so
     * both checks run on every call.
     */
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

        try {

            // The tax-type flag is read only from the extended document, but the removal that
            // follows acts on both documents.
            Node elTipoTrib = XPathAPI.selectSingleNode(documentoExtendido, "*//SDTRPS/TipoTrib");
            if(elTipoTrib != null){

                String tipoTributo = elTipoTrib.getTextContent();
                // AlqIssSN_IP survives only for tax types "4" and "6"; any other value, for
                // example "1", removes it, and when TipoTrib is absent nothing is removed.
                if(!"4".equalsIgnoreCase(tipoTributo) && !"6".equalsIgnoreCase(tipoTributo)){

                    removeUselessTag("*//SDTRPS/AlqIssSN_IP", documento, documentoExtendido);

                }

            }

            Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
            // Only the exact text "1" counts as foreign; values such as "S" or " 1" leave the
            // taker data untouched.
            if((elTomadorEstrangeiro != null) && ("1".equals(elTomadorEstrangeiro.getTextContent()))){

                TypeUtils.setElementValue(documento.getDocumentElement(), CPF_CNP_TOM, EXTERIOR);
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), CPF_CNP_TOM, EXTERIOR);
                TypeUtils.setElementValue(documento.getDocumentElement(), MUN_TOM, EXTERIOR);
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), MUN_TOM, EXTERIOR);
                TypeUtils.setElementValue(documento.getDocumentElement(), SIGLA_UF_TOM, "EX");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), SIGLA_UF_TOM, "EX");
                // With both flags set to "1", the next step overwrites CpfCnpTom, MunTom,
                // SiglaUFTom and CepTom, so the non-identified values win.
                TypeUtils.setElementValue(documento.getDocumentElement(), CEP_TOM, CEP_PADRAO_OUTRO_TOMADOR);
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), CEP_TOM, CEP_PADRAO_OUTRO_TOMADOR);
            }

        }catch (TransformerException e) {
            LOGGER.error("Erro ao criar informações para tomador estrangeiro", e);
        }

        // Also runs when the foreign step failed with an XPath error, because that error is caught
        // above.
        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
    }

    /**
     * - Caso "Tomador" seja identificado como não identificado, a tag <CpfCnpTom> deve receber o
     * conteúdo "CONSUMIDOR".
     *
     * - Demais tags relacionadas a Tomador "zeradas" exceto MunTom e SiglaUFTom.
     *
     * - Caso "Tomador" seja identificado como não identificado, a tag <MunTom> deve receber o conteudo
     * do Municipio em que o Prestador esta cadastrado
     *
     * - Caso "Tomador" seja identificado como não identificado, a tag <SiglaUFTom> deve receber o conteudo
     * do Estado em que o Prestador esta cadastrado
     */
    public Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {

        try {

            Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
            if((elTomadorNaoIdentificado != null) && ("1".equals(elTomadorNaoIdentificado.getTextContent()))){

                // The issuer must be found before any edit; otherwise neither document is touched.
                Emitente emitente = getEmitente(documento, documentoExtendido);
                // Because of this early return, the rewrites are applied to both documents or to
                // neither.
                if(emitente == null){
                    LOGGER.error("Emitente não localizado para Tomador Não Identificado padrão Generativa!");
                    return new Document[]{documento, documentoExtendido};
                }

                TypeUtils.setElementValue(documento.getDocumentElement(), CPF_CNP_TOM, "CONSUMIDOR");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), CPF_CNP_TOM, "CONSUMIDOR");
                TypeUtils.setElementValue(documento.getDocumentElement(), MUN_TOM, Util.getMunicipioByCodigoIBGE(emitente.getCodigoMunicipio()));
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), MUN_TOM, Util.getMunicipioByCodigoIBGE(emitente.getCodigoMunicipio()));
                TypeUtils.setElementValue(documento.getDocumentElement(), SIGLA_UF_TOM, Util.getDescricaoUF(emitente.getUf()));
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), SIGLA_UF_TOM, Util.getDescricaoUF(emitente.getUf()));

                /**
                 * Demais tags "zeradas"
                 */
                TypeUtils.setElementValue(documento.getDocumentElement(), CEP_TOM, CEP_PADRAO_OUTRO_TOMADOR);
                // RazSocTom, TipoLogtom, ComplEndTom and the Email tags are not listed here, so
                // they keep their values.
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), CEP_TOM, CEP_PADRAO_OUTRO_TOMADOR);
                TypeUtils.setElementValue(documento.getDocumentElement(), "LogTom", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "LogTom", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "NumEndTom", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "NumEndTom", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "BairroTom", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "BairroTom", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "Telefone", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "Telefone", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "InscricaoMunicipal", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "InscricaoMunicipal", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "TipoLogLocPre", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "TipoLogLocPre", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "LogLocPre", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "LogLocPre", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "NumEndLocPre", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "NumEndLocPre", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "ComplEndLocPre", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "ComplEndLocPre", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "BairroLocPre", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "BairroLocPre", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "MunLocPre", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "MunLocPre", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "SiglaUFLocpre", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "SiglaUFLocpre", "");
                TypeUtils.setElementValue(documento.getDocumentElement(), "CepLocPre", "");
                TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), "CepLocPre", "");
            }

        }catch (TransformerException e) {
            LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
        }

        return new Document[]{documento, documentoExtendido};
    }

    /**
     * Writes the extracted document text to the stream as is, with no signature step, and does not
     * use the provider.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

        try {

            // getBytes() without an argument encodes with the platform default charset.
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            baos.flush();
            // The stream is closed here, so the caller must not write to it afterwards.
            baos.close();

        }catch (IOException e){
            // An IOException is logged and swallowed; the declared ParseException is never thrown
            // by this body.
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Obter os emails do tomador do serviço a partir dos emails
     *
     * Email1
     * Email2
     * Email3
     *
     * @param documentoExtendido
     * @return List<DadosEmail>
     */
    public List<DadosEmail> getDadosEmail(Document documentoExtendido){

        // Entries from the B2B lookup come first, so any settings they carry for an address are
        // kept.
        Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

        // Checks Email1, Email2 and Email3; each tag has its own try block, so a failure on one
        // does not skip the rest.
        for(int i = 1; i < 4; i++){
            try {

                Node node = XPathAPI.selectSingleNode(documentoExtendido, "//Email" + i);
                if(node != null){
                    String emailsTomador = node.getTextContent();
                    if(!StringUtils.isEmpty(emailsTomador)){
                        List<String> emails = getEnderecosEmail(emailsTomador);
                        for (String endEmail : emails) {

                            // Addresses are keyed by exact text, so an address repeated across
                            // tags, or one already in the B2B map, yields a single entry.
                            DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                            if(dadosEmail == null){
                                dadosEmail = new DadosEmail();
                                dadosEmail.setEmail(endEmail);
                                dadosEmail.setTipoAnexo(new ArrayList<String>(0));
                                // New entries start with an empty attachment-type list, not null.
                                dadosEmailMap.put(endEmail, dadosEmail);
                            }
                        }
                    }
                } 

            }catch (Exception e) {
                LOGGER.error("Erro ao recuperar a lista de emails padrão Generativa!", e);
            }
        }

        ArrayList<DadosEmail> ret = new ArrayList<>();
        // The result is a new list whose order follows the iteration order of the map built by
        // getEmailsB2B.
        ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));

        return ret;

    }

    /**
     * Valida apenas o elemento Reg20, copiado para um documento próprio;
     * em caso de erro, valida o documento original.
     */
    @Override
    protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type, StringBuffer error){

        try {
            
            // Only the first Reg20 is copied; any later Reg20 elements are left out of this
            // validation.
            Node nodeReg20 = document.getElementsByTagName("Reg20").item(0);
            
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // The deep import copies the whole Reg20 subtree into a new document whose root is
            // Reg20.
            doc.appendChild(doc.importNode(nodeReg20, true));            
            
            return super.validate(parametro, doc, type, error);

        } catch (Exception e) {
            LOGGER.error("Erro ao validar rps padrão Generativa!", e);
        }
        
        // Reached only when copying or the inner validation threw, and it validates the full
        // original document.
        return super.validate(parametro, document, type, error);
    }
    
    /**
     * Remove a tag desnecessária
     */
    private void removeUselessTag(String caminho, Document documento, Document documentoExtendido){

        // Removes at most one node per document, the first XPath match, from the main and from the
        // extended document.
        try {
            Node element = XPathAPI.selectSingleNode(documento, caminho);
            if(element != null){
                // The match is detached through its parent, leaving its siblings in place.
                element.getParentNode().removeChild(element);
            }

            element = XPathAPI.selectSingleNode(documentoExtendido, caminho);
            if(element != null){
                element.getParentNode().removeChild(element);
            }
        }catch (TransformerException ex){

            // Only the exception is logged, with no message text, and the method returns normally.
            LOGGER.error(ex);
        }
    }
}
