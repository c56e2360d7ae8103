/*
 * Maps the record identifiers of the text input to the Type objects that produce the RPS XML.
 * getTypeFor looks identifiers up in one static table that is filled once at class load. singn
 * writes the document out as UTF-8 text without adding a signature. getTagsTratarQuebraLinha names
 * the tags that get line-break handling.
 */
package com.evbenix.nfse.genfe.typefactory;

import com.evbenix.nfse.genfe.input.txt.TcDadosServico;
import com.evbenix.nfse.genfe.input.txt.TcInfRps;
import com.evbenix.nfse.genfe.input.txt.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class NFSeGenfeTypeFactory extends NFSeTypeFactory {

	/**
	 * Shared by every instance and filled only in the static block below; nothing else in the
	 * class writes to it.
	 */
	private static final Map<String, Type> LOCAL_MAP_GENFE = new HashMap<String, Type>();

	private static final Logger logger = Logger.getLogger(NFSeGenfeTypeFactory.class);
	private static final String INF_RPS_TAG = "InfRps";
	
	static{
		LOCAL_MAP_GENFE.put("RPS", new TcRPS());
		LOCAL_MAP_GENFE.put("A", new TcInfRps());
		LOCAL_MAP_GENFE.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Each SingleType pairs the parent tag InfRps with one child element name, so "C" yields
		// DataEmissao under InfRps.
		LOCAL_MAP_GENFE.put("C", new SingleType(INF_RPS_TAG, "DataEmissao"));
		LOCAL_MAP_GENFE.put("D", new SingleType(INF_RPS_TAG, "NaturezaOperacao"));
		LOCAL_MAP_GENFE.put("F", new SingleType(INF_RPS_TAG, "OptanteSimplesNacional"));
		LOCAL_MAP_GENFE.put("G", new SingleType(INF_RPS_TAG, "IncentivadorCultural"));
		LOCAL_MAP_GENFE.put("H", new SingleType(INF_RPS_TAG, "Status"));
		// The same TcIdentificacaoRPS class serves both "B" and "I" and differs only by the
		// element name it is given.
		LOCAL_MAP_GENFE.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_GENFE.put("J", new TcDadosServico());
		LOCAL_MAP_GENFE.put("K", new TcValores());
		LOCAL_MAP_GENFE.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_GENFE.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_GENFE.put("N", new TcEndereco());
		LOCAL_MAP_GENFE.put("O", new TcContato());
		LOCAL_MAP_GENFE.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_GENFE.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_GENFE.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_GENFE.put("Z", new TcOutrasInformacoes());
		
		// Runs after the fixed entries and hands the inherited helper the same map and the InfRps
		// parent tag so it can add its own entries.
		criarTagsComplementares(LOCAL_MAP_GENFE, INF_RPS_TAG);
	}
	
	/**
	 * Returns null for any identifier that was never registered, for example "E", which has no
	 * entry above.
	 */
	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_GENFE.get(type);
	}
	
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// The document text is encoded as UTF-8.
			baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
			baos.flush();
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	@Override
	public String[] getTagsTratarQuebraLinha() {
		// A new array is built on every call, so a caller that alters it does not affect later
		// calls.
		return new String[] {"DescricaoServico", "Descricao", "Z"};
	}
	
}
