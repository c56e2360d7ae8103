/*
 * Defines how WebGoverno RPS text records become XML. A static table maps each record code to the
 * Type that builds its element, and getTypeFor looks codes up there. singn writes the document out
 * without a signature, and validate accepts every document. The table is filled once when the
 * class loads and is shared by all instances.
 */
package com.evbenix.nfse.webgoverno.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores_NEW2;
import com.evbenix.nfse.webgoverno.input.text.nfse.rps.TcConstrucaoCivil;
import com.evbenix.nfse.webgoverno.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**Specialized version of the {@link NFSeTypeFactory} for processing NFSe */
public class NFSeWebGovernoTypeFactory extends NFSeTypeFactory {
	private static Logger LOGGER = Logger.getLogger(NFSeWebGovernoModuleTypeFactory.class);
	/**
	 * Keys are the record codes of the input text; getTypeFor returns null for any code not
	 * registered here.
	 */
	private static final Map<String, Type> LOCAL_MAP_WG = new HashMap<String, Type>();
	
	private static final String TAG_RAIZ = "InfRps";
	
	static {
		LOCAL_MAP_WG.put("RPS", new TcRPS());
		
		LOCAL_MAP_WG.put("A", new TcInfRps());
		LOCAL_MAP_WG.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_WG.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_WG.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		LOCAL_MAP_WG.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_WG.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_WG.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_WG.put("H", new SingleType(TAG_RAIZ, "Status"));
		LOCAL_MAP_WG.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		// J uses the local TcDadosServico, which strips dots from ItemListaServico, and Q uses the
		// local TcConstrucaoCivil; the other entries come from the shared NFSe package.
		LOCAL_MAP_WG.put("J", new TcDadosServico());
		LOCAL_MAP_WG.put("K", new TcValores_NEW2(false, true, true, "Servico"));
		LOCAL_MAP_WG.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_WG.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_WG.put("N", new TcEndereco());
		LOCAL_MAP_WG.put("O", new TcContato());
		LOCAL_MAP_WG.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_WG.put("Q", new TcConstrucaoCivil());
		
		LOCAL_MAP_WG.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_WG.put("Z", new TcOutrasInformacoes());
		
		// Runs after all explicit entries are in the map, with InfRps passed as the root tag name.
		criarTagsComplementares(LOCAL_MAP_WG, TAG_RAIZ);
	}
	
	@Override
	public Type getTypeFor(String type){
		return LOCAL_MAP_WG.get(type);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		//não fazer signature -> webgoverno não usa 
		try {
			// The document text is written as bytes in the platform default charset, then the
			// caller's stream is flushed and closed; an IOException is only logged, so no
			// ParseException is raised here.
			String extractDocument = FilaScanner.extractDocument(doc);
			baos.write(extractDocument.getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 *  Sempre true, não é necessario validacao 
	 */
	@Override
	public boolean validate(ParametroEmitente parametro, Document doc, StringBuffer tagsImcompletas) {
		return true;
	}
		
}
