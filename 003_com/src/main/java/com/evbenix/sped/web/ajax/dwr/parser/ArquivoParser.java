/*
 * Converts file records between the web-service bean and their DWR form. The byte size is shown as
 * formatted kilobyte text, which is why dwrToBean does not restore it.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteArquivo;
import com.evbenix.sped.ws.sistema.Arquivo;

import java.text.DecimalFormat;

public class ArquivoParser implements RemoteParserable<RemoteArquivo, Arquivo> {

	@Override
	public RemoteArquivo beanToDWR(Arquivo arquivo) throws RemoteException {
		if(arquivo==null)
			return null;
		
		RemoteArquivo ret=new RemoteArquivo();
		ret.setNome(arquivo.getNome());
		ret.setSituacao(arquivo.getSituacao());
		
		//Proc. tam do arquivo
		
		Long tamanho=arquivo.getTamanho();
		DecimalFormat format=new DecimalFormat("#0.00 'Kb'");

		// The size is divided by 1024.0, so 2048 bytes becomes 2.00 Kb. The decimal separator
		// follows the default locale.
		ret.setTamanho(format.format((tamanho/1024.0)));
		
		return ret;
	}

	@Override
	public Arquivo dwrToBean(RemoteArquivo dwr) throws RemoteException {
		if(dwr==null)
			return null;
		
		Arquivo arquivo=new Arquivo();
		arquivo.setNome(dwr.getNome());
		arquivo.setSituacao(dwr.getSituacao());
		
		return arquivo;
	}

}
