/*
 * Holds one static table, shared by all instances, that maps record codes of the text input to the
 * Type objects describing each record. The table is filled once when the class loads and then
 * extended by the inherited criarTagsComplementares. getTypeFor looks a code up, and setTypeFor
 * adds or replaces an entry.
 */
package com.evbenix.nfse.jm.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import com.evbenix.nfse.input.text.nfse.rps.TcValores;

/**
 * <code>DocumentoTypeFactory</code> para controlar e disponibilizar os modelos 
 * de documentos do tipo Nota Fiscal de Serviço Eletrônica.
 */
public class NFSeJMTypeFactory extends NFSeTypeFactory {
	
	/**
	 * Map de tipos de documentos Nota Fiscal de Serviço Eletrônica. 
	 */
	protected static final Map<String, Type> MAP_WEBISS;	
	/**
	 * Name given as the first argument to the types for C through H and to
	 * criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "InfRps"; //$NON-NLS-1$
	
	static {
		// cria o mapa
		MAP_WEBISS = new HashMap<String, Type>();
		// documento do RPS (raiz)
		MAP_WEBISS.put("RPS", new TcRPS()); //$NON-NLS-1$

		//inicio do detalhamento
		
		MAP_WEBISS.put("A", new TcInfRps()); //$NON-NLS-1$
		MAP_WEBISS.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		MAP_WEBISS.put("C", new SingleType(TAG_RAIZ, "DataEmissao")); //$NON-NLS-1$ 
		MAP_WEBISS.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao")); //$NON-NLS-1$
		MAP_WEBISS.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao")); //$NON-NLS-1$
		MAP_WEBISS.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional")); //$NON-NLS-1$
		MAP_WEBISS.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural")); //$NON-NLS-1$
		MAP_WEBISS.put("H", new SingleType(TAG_RAIZ, "Status")); //$NON-NLS-1$ 
		MAP_WEBISS.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		MAP_WEBISS.put("J", new TcDadosServico());
		((Map) MAP_WEBISS).put("K", new TcValores()); 
		MAP_WEBISS.put("L", new TcIdentificacaoPrestador());
		MAP_WEBISS.put("M", new TcIdentificacaoTomador());
		MAP_WEBISS.put("N", new TcEndereco());
		MAP_WEBISS.put("O", new TcContato(false)); 
		MAP_WEBISS.put("P", new TcIdentificacaoIntermediarioServico());
		MAP_WEBISS.put("Q", new TcDadosConstrucaoCivil());
		MAP_WEBISS.put("X1", new TcDadosAuxiliares());
		MAP_WEBISS.put("Z", new TcOutrasInformacoes());
		
		///////////////////////////////////////////////////////////////////////////////
		// tipos complementares
		///////////////////////////////////////////////////////////////////////////////
		criarTagsComplementares(MAP_WEBISS, TAG_RAIZ);
	}

	/**
	 * Writes into the static map, so a change is seen by every instance and every later lookup,
	 * and an existing code is overwritten. The HashMap has no synchronization of its own.
	 */
	public void setTypeFor(final String typeName, final Type type) {
		MAP_WEBISS.put(typeName, type);
	}
	
	/**
	 * Returns null for a code with no entry, for example one not registered above or by
	 * criarTagsComplementares.
	 */
	public Type getTypeFor(String type) {
		return MAP_WEBISS.get(type);
	}

}
