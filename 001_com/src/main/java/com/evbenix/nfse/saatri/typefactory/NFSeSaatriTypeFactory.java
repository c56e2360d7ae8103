/*
 * Maps the codes given to getTypeFor to the Type objects that build each part of an ABRASF 2
 * declaration rooted at InfDeclaracaoPrestacaoServico. It also reorders the children of the built
 * documents into a fixed sequence and writes documents out unsigned. The map is static and filled
 * once when the class loads. The sequence list is also static and is filled on the first
 * orderDocuments call, so every instance shares both.
 */
package com.evbenix.nfse.saatri.typefactory;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class NFSeSaatriTypeFactory extends NFSeAbrasf2TypeFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeSaatriTypeFactory.class);

    /**
     * Keyed by the code strings passed to getTypeFor. A code with no entry yields null, since
     * HashMap.get returns null for a missing key.
     */
    private static final Map<String, Type> LOCAL_MAP_SAATRI = new HashMap<String, Type>();
    /**
     * Child element names in their output order; empty until the first orderDocuments call.
     */
    private static final List<String> ORDEM = new ArrayList<String>();

    /**
     * Passed as the first argument to the types built for E, F, M and Z, and to
     * criarTagsComplementares.
     */
    private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";

    static {
        LOCAL_MAP_SAATRI.put("RPS", new TcRps());
        LOCAL_MAP_SAATRI.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd"));
        LOCAL_MAP_SAATRI.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
        ((Map) LOCAL_MAP_SAATRI).put("C", new TcDataEmissaoCompetencia());
        LOCAL_MAP_SAATRI.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
        LOCAL_MAP_SAATRI.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
        LOCAL_MAP_SAATRI.put("G", new TcIncentivoFiscal());
        LOCAL_MAP_SAATRI.put("H", new TcStatus());
        LOCAL_MAP_SAATRI.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
        ((Map) LOCAL_MAP_SAATRI).put("J", new TcDadosServico());
        ((Map) LOCAL_MAP_SAATRI).put("K", new TcValoresServicos());
        LOCAL_MAP_SAATRI.put("L", new TcPrestador());
        LOCAL_MAP_SAATRI.put("M", new TcIdentificacaoTomador(TAG_RAIZ, "Tomador"));
        ((Map) LOCAL_MAP_SAATRI).put("N", new TcEnderecoTomador());
        LOCAL_MAP_SAATRI.put("O", new TcContatoTomador());
        LOCAL_MAP_SAATRI.put("P", new TcIntermediario());
        LOCAL_MAP_SAATRI.put("Q", new TcConstrucaoCivil());
        LOCAL_MAP_SAATRI.put("Z", new TcOutrasInformacoes(TAG_RAIZ));

        // Runs after every explicit entry is in place, and receives the same map together with the
        // root tag name.
        criarTagsComplementares(LOCAL_MAP_SAATRI, TAG_RAIZ);
    }

    @Override
    public Type getTypeFor(String type) {
        return LOCAL_MAP_SAATRI.get(type);
    }

    @Override
    public Document[] orderDocuments(Document documento, Document documentoExtendido) {
        // Filled only while empty, so later calls reuse the list; the order of the adds below is
        // the order handed to orderChildsNode.
        if (ORDEM.isEmpty()) {
            ORDEM.add("Rps");
            ORDEM.add("Competencia");
            ORDEM.add("Servico");
            ORDEM.add("Prestador");
            ORDEM.add("Tomador");
            ORDEM.add("Intermediario");
            ORDEM.add("ConstrucaoCivil");
            ORDEM.add("RegimeEspecialTributacao");
            ORDEM.add("OptanteSimplesNacional");
            ORDEM.add("IncentivoFiscal");
            ORDEM.add("DadosAuxiliares");
            ORDEM.add("extendedInfo");
        }

        // Reorders the children of the node two levels below each document. Both documents need at
        // least that depth; otherwise getFirstChild() returns null and the chained call throws.
        XMLUtils.orderChildsNode(documento.getFirstChild().getFirstChild(), ORDEM, false);
        XMLUtils.orderChildsNode(documentoExtendido.getFirstChild().getFirstChild(), ORDEM, false);
        // The array holds the same two Document objects that were passed in.
        return new Document[] { documento, documentoExtendido };
    }

    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) {
        // Grava o documento sem assinatura
        try {
            baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
            baos.flush();
            // Closes baos after writing, so the caller cannot write to it afterwards. An
            // IOException is only logged, and the method returns normally.
            baos.close();
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    @Override
    protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
        // Only logs, then returns both documents unchanged in a new array.
        LOGGER.info("O recurso para tomador nao identificado ainda não foi implementado para Saatri. Favor entrar em contato com o suporte técnico");
        return new Document[] { documento, documentoExtendido };
    }
}
