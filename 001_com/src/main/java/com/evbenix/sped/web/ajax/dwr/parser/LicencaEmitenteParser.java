/*
 * Builds the browser-side license object from an emitter license returned by the web service. The
 * product enum becomes a display name, and the validity date becomes a java.util.Date. The
 * finished remote object is then summarized into a bracketed text id. getId reads its values back
 * from the populated remote object, so every setter has to run before it.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicenca;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.emitente.Licenca;
import com.evbenix.sped.ws.emitente.Produto;

import org.apache.commons.lang3.time.FastDateFormat;

public class LicencaEmitenteParser implements RemoteParserable<RemoteLicenca, Licenca> {

    /**
     * The formatter is static and shared by all instances; its pattern gives a two-digit day, a
     * two-digit month and a four-digit year, separated by slashes.
     */
    private static final FastDateFormat SDF = FastDateFormat.getInstance("dd/MM/yyyy");

    @Override
    public RemoteLicenca beanToDWR(Licenca bean) throws RemoteException {
        if (bean == null) {
            return null;
        }

        RemoteLicenca licenca = new RemoteLicenca();

        licenca.setAmbiente(bean.getAmbiente());
        licenca.setCnpj(bean.getCnpj());
        licenca.setModulo(getNomeModulo(bean.getProduto()));
        licenca.setValidade(DateConverter.xmlCalendarToDate(bean.getValidade()));
        licenca.setQuantidade(bean.getQuantidade());

        // This call must come last: getId reads CNPJ, environment, quantity, validity and module
        // back from licenca, so a field set after this line would not appear in the id.
        licenca.setId(getId(licenca));

        return licenca;
    }

    @Override
    public Licenca dwrToBean(RemoteLicenca dwr) throws RemoteException {
        return null;
    }

    /**
     * Each listed product constant maps to a fixed label; null, or any constant that is not
     * listed, falls through to Nenhum.
     */
    private String getNomeModulo(Produto modulo) {
    	
        if (modulo == Produto.N_FE) {
        	return "NFe";
        }

        if (modulo == Produto.NF_SE) {
        	return "NFSe";
        }

        if (modulo == Produto.C_TE) {
        	return "CTe";
        }

        if (modulo == Produto.SUPPLY_B_2_B) {
        	return "Supply B2B";
        }

        if (modulo == Produto.N_FE_PORTAL) {
        	return "Portal B2B";
        }

        if (modulo == Produto.GUARDIAN) {
        	return "Guardian";
        }
        
        if (modulo == Produto.EDOC) {
        	return "e-Doc";
        }
        
        if (modulo == Produto.EDOC_NFE) {
        	return "e-Doc NFe";
        }
        
        if (modulo == Produto.EDOC_NFSE) {
        	return "e-Doc NFSe";
        }
        
        if (modulo == Produto.EDOC_CTE) {
        	return "e-Doc CTe";
        }

        return "Nenhum";
    }

    private String getId(RemoteLicenca licenca) {
        String cnpj = "CNPJ=" + ((licenca.getCnpj() != null && licenca.getCnpj() != 0) ? licenca.getCnpj() : "TODOS");
        String ambiente = ",Ambiente=" + ((licenca.getAmbiente() != null && licenca.getAmbiente() != 0) ? licenca.getAmbiente() : "TODOS");
        // Unlike CNPJ, a quantity of zero prints as 0; only null prints ILIMITADA.
        String quantidade = ",Quantidade=" + ((licenca.getQuantidade() != null) ? licenca.getQuantidade() : "ILIMITADA");
        
        String validade = null;
        // The lock on the shared formatter keeps concurrent callers from formatting at the same
        // time; a null validity prints ILIMITADA and the formatter is not called.
        synchronized (SDF) {
            validade = ",Validade=" + ((licenca.getValidade() != null) ? SDF.format(licenca.getValidade()) : "ILIMITADA");
        }

        String modulo = ",Produto=" + licenca.getModulo();

        return "[" + cnpj + ambiente + quantidade + validade + modulo + "]";
    }
}
