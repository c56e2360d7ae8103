package com.evbenix.nfse.issintel.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory responsavel por fornecer o registro que sera utilizado na hora da leitura do arquivo txt.
 * 
 */
public class CancelamentoNFSeIssItelTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/** The Constant MAP_CANCELAMENTO_ISS_INTEL. */
	private static final Map<String, Type> MAP_CANCELAMENTO_ISS_INTEL = new HashMap<String, Type>();
	
	/** The instance. */
	private static CancelamentoNFSeIssItelTypeFactory instance = new CancelamentoNFSeIssItelTypeFactory();
	
	static {
		// One shared Cancelamento with the default namespace serves every lookup.
		MAP_CANCELAMENTO_ISS_INTEL.put( "CANCELAMENTO", new Cancelamento() );
	}
	
	/**
	 * Instantiates a new cancelamento nf se iss itel type factory.
	 */
	protected CancelamentoNFSeIssItelTypeFactory() {}
	
	/**
	 * Gets the single instance of CancelamentoNFSeIssItelTypeFactory.
	 * 
	 * @return single instance of CancelamentoNFSeIssItelTypeFactory
	 */
	public static CancelamentoNFSeIssItelTypeFactory getInstance() {
		return instance;
	}
	
	public Type getTypeFor( final String type ) {
		// Keys are case-sensitive. An unknown type returns null.
		return MAP_CANCELAMENTO_ISS_INTEL.get( type );
	}
}
