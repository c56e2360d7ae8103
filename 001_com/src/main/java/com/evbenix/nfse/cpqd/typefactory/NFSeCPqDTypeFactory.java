/*
 * Maps the record codes of the text input ("RPS", "A" to "Q", "X1" and "Z") to Type handlers that
 * build the ABRASF 2.01 InfDeclaracaoPrestacaoServico XML, and serves them through getTypeFor.
 * Before the parent init runs, init prefixes the Id attribute of InfDeclaracaoPrestacaoServico
 * with "inf_". singn signs the result with the signature implementation chosen for the emitter,
 * passing "Rps" as the element name. validate accepts every document without checks.
 */
package com.evbenix.nfse.cpqd.typefactory;

import com.evbenix.nfse.cpqd.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.cpqd.webservices.NFSeCPqDCallFactory;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf201TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.tcRps;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeCPqDTypeFactory extends NFSeAbrasf201TypeFactory {

    /**
     * Filled once in the static block and shared by every instance; it is only read after that.
     */
    private final static Map<String, Type> MAP_CPQD = new HashMap<String, Type>();
    /**
     * Registered under the NFSeCPqDCallFactory class, so messages from this class appear under
     * that logger name.
     */
    private final static Logger LOGGER = Logger.getLogger(NFSeCPqDCallFactory.class);
    /**
     * Used both as the parent tag for several handlers and in the XPath that init uses to find the
     * Id attribute.
     */
    private final static String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";

    static {
	MAP_CPQD.put("RPS", new tcRps());

	MAP_CPQD.put("A", new TcInfDeclaracaoPrestacaoServico(null, "Id", true, false));
	MAP_CPQD.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
	MAP_CPQD.put("C", new TcDataEmissaoCompetencia());
	MAP_CPQD.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
	MAP_CPQD.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
	MAP_CPQD.put("G", new TcIncentivoFiscal());
	MAP_CPQD.put("H", new TcStatus());
	MAP_CPQD.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
	MAP_CPQD.put("J", new TcDadosServico());
	MAP_CPQD.put("K", new TcValoresServicos());
	MAP_CPQD.put("L", new TcPrestador());
	MAP_CPQD.put("M", new TcIdentificacaoTomador(TAG_RAIZ, "Tomador"));
	MAP_CPQD.put("N", new TcEnderecoTomador());
	MAP_CPQD.put("O", new TcContatoTomador());
	MAP_CPQD.put("P", new TcIntermediario());
	MAP_CPQD.put("Q", new TcConstrucaoCivil());

	// CUSTOM TAGS
	MAP_CPQD.put("X1", new TcDadosAuxiliares());

	// TCOutrasInf
	MAP_CPQD.put("Z", new TcOutrasInformacoes(TAG_RAIZ));


	// Called last, with the same map and root tag, after all fixed codes are registered.
	criarTagsComplementares(MAP_CPQD, TAG_RAIZ);

    }

    @Override
    public Type getTypeFor(String type) {
	// Codes that were never registered give null, since this is a plain HashMap lookup.
	return MAP_CPQD.get(type);
    }

    @Override
    public Document[] init(Document documento, Document documentoExtendido) {
	try {
	    // Selects the Id attribute of the first InfDeclaracaoPrestacaoServico anywhere in the
	    // document; if there is none, the document is left as it is.
	    Node nodeId = XPathAPI.selectSingleNode(documento, "//" + TAG_RAIZ + "/@Id");
	    if (nodeId != null) {
		// For example, Id "123" becomes "inf_123".
		nodeId.setNodeValue("inf_" + nodeId.getNodeValue());
	    }
	} catch (TransformerException e) {
	    // An XPath failure is only logged, and init goes on with the Id unchanged.
	    LOGGER.error(e.getMessage(), e);
	}
	// Runs after the rename, so the parent sees the prefixed Id.
	return super.init(documento, documentoExtendido);
    }

    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
	// The signature implementation is picked from the provider's emitter.
	DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
	try {
	    documentSignature.assinarDocumento(provider, doc, baos, getInfNodeName(), "Rps"/**
										     * <Rps>
										     * */
	    );
	} catch (SignatureException e) {
	    // Signing failures reach the caller as ParseException.
	    throw new ParseException(e);
	}
    }

    @Override
    protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type,
			       StringBuffer error) {
	// Always true and never writes to error, so no document is rejected here.
	return true;
    }

}
