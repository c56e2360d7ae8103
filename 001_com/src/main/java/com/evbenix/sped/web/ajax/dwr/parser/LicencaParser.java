/*
 * Builds the browser-side license object from a license returned by the licensing web service. The
 * product becomes a display name and the validity becomes a Date. A readable bracketed id is then
 * built from the remote object's own fields. The id is derived after every other setter, so its
 * text matches the fields the browser shows.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicenca;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.licenca.Licenca;
import com.evbenix.sped.ws.licenca.Produto;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Conversor de objetos Licença entre o WS e a interface remota.
 *
 */
public class LicencaParser implements RemoteParserable<RemoteLicenca, Licenca> {

	/**
	 * SimpleDateFormat is not thread-safe, and this instance is static and shared, so every use
	 * must hold its lock, as getId does.
	 */
	private static final DateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");
	
	@Override
	public RemoteLicenca beanToDWR(Licenca bean) throws RemoteException {
		if(bean == null){
			return null;
		}

		RemoteLicenca licenca = new RemoteLicenca();
		
		licenca.setAmbiente(bean.getAmbiente());
		licenca.setCnpj(bean.getCnpj());
		licenca.setModulo(getNomeModulo(bean.getProduto()));
		licenca.setValidade(DateConverter.xmlCalendarToDate(bean.getValidade()));
		licenca.setQuantidade(bean.getQuantidade());

		// This call must stay after all the setters above, because getId reads back what they
		// stored.
		licenca.setId(getId(licenca));
		
		return licenca;
	}
	
	@Override
	public Licenca dwrToBean(RemoteLicenca dwr) throws RemoteException {
		return null;
	}

	/**
	 * An unmatched or null product yields Nenhum; the label returned here, not the enum constant's
	 * name, is what ends up in the id.
	 */
	private String getNomeModulo(Produto modulo) {
		
		if(modulo == Produto.N_FE){
			return "NFe";
		}
			
		if(modulo == Produto.NF_SE){
			return "NFSe";
		}
			
		if(modulo == Produto.C_TE){
			return "CTe";
		}
		
		if(modulo == Produto.SUPPLY_B_2_B){
			return "Supply B2B";
		}
		
		if(modulo == Produto.N_FE_PORTAL){
			return "Portal B2B";
		}
		
		if(modulo == Produto.GUARDIAN){
			return "Guardian";
		}
		
		if(modulo == Produto.EDOC){
			return "e-Doc";
		}
		
		if(modulo == Produto.EDOC_NFE){
			return "e-Doc NFe";
		}
		
		if(modulo == Produto.EDOC_NFSE){
			return "e-Doc NFSe";
		}
		
		if(modulo == Produto.EDOC_CTE){
			return "e-Doc CTe";
		}
		
		return "Nenhum";
	}

	private String getId(RemoteLicenca licenca){
		String cnpj = "CNPJ=" + ((licenca.getCnpj() != null && licenca.getCnpj() != 0) ? licenca.getCnpj() : "TODOS");
		String ambiente = ",Ambiente=" + ((licenca.getAmbiente() != null && licenca.getAmbiente() != 0) ? licenca.getAmbiente() : "TODOS");
		String quantidade = ",Quantidade=" + ((licenca.getQuantidade() != null)?licenca.getQuantidade(): "ILIMITADA");
		String validade = null;
		
		// The lock is required, because concurrent format calls on one SimpleDateFormat can
		// corrupt each other's output.
		synchronized(SDF){
			validade = ",Validade=" + ((licenca.getValidade() != null) ? SDF.format(licenca.getValidade()) : "ILIMITADA");
		}
				
		String modulo = ",Produto=" + licenca.getModulo();
		
		// Example: CNPJ 123, environment 2, quantity null and product CTe give
		// [CNPJ=123,Ambiente=2,Quantidade=ILIMITADA,Validade=<formatted date or
		// ILIMITADA>,Produto=CTe].
		return "[" + cnpj + ambiente + quantidade + validade + modulo + "]";
	}
}
