/*
 * Offline document factory whose only change is a fixed list of four tag names, two of which
 * differ only in case.
 */
package com.evbenix.nfse.offline.typefactory;

public class NFSeNfEletronica2OffLineTypeFactory extends NFSeOffLineTypeFactory {


	public String[] getTagsTratarQuebraLinha() {
		return new String[] { "Discriminacao", "Outrasinformacoes", "OutrasInformacoes", "Descricao" };
	}


}
