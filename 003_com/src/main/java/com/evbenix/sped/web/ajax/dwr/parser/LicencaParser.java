/*
 * Turns a licence from the web service into the remote bean shown in the browser. It replaces the
 * product enum with a display label and derives a readable id from the copied fields. The reverse
 * direction returns null for any input.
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

public class LicencaParser implements RemoteParserable<RemoteLicenca, Licenca>{

    /**
     * Shared by all instances; SimpleDateFormat is not thread-safe, so getId formats under a lock
     * on this object.
     */
    private static final DateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public RemoteLicenca beanToDWR(Licenca bean) throws RemoteException {
        RemoteLicenca licenca = null;
        if (bean != null) {
            licenca = new RemoteLicenca();
            licenca.setAmbiente(bean.getAmbiente());
            licenca.setCnpj(bean.getCnpj());
            licenca.setModulo(getNomeModulo(bean.getProduto()));
            licenca.setValidade(DateConverter.xmlCalendarToDate(bean.getValidade()));
            licenca.setQuantidade(bean.getQuantidade());
            // Must run last, because getId reads the values already set on the remote licence,
            // including the module label and the converted validity date.
            licenca.setId(getId(licenca));
        }
        return licenca;
    }

    @Override
    public Licenca dwrToBean(RemoteLicenca dwr) throws RemoteException {
        return null;
    }

    /**
     * Maps each known product to its label by identity comparison; a null or unlisted product
     * falls through to "Nenhum".
     */
    private String getNomeModulo(Produto modulo) {
        if (modulo == Produto.N_FE) {
            return "NFe";
        } else if (modulo == Produto.NF_SE) {
            return "NFSe";
        } else if (modulo == Produto.C_TE) {
            return "CTe";
        } else if (modulo == Produto.SUPPLY_B_2_B) {
            return "Supply B2B";
        } else if (modulo == Produto.N_FE_PORTAL) {
            return "Portal B2B";
        } else if (modulo == Produto.GUARDIAN) {
            return "Guardian";
        } else if (modulo == Produto.EDOC) {
            return "e-Doc";
        } else if (modulo == Produto.EDOC_NFE) {
            return "e-Doc NFe";
        } else if (modulo == Produto.EDOC_NFSE) {
            return "e-Doc NFSe";
        } else if (modulo == Produto.EDOC_CTE) {
            return "e-Doc CTe";
        }

        return "Nenhum";
    }

    private String getId(RemoteLicenca licenca) {
        String cnpj = new StringBuilder("CNPJ=").append((licenca.getCnpj() == null || licenca.getCnpj() == 0L)?"TODOS":licenca.getCnpj()).toString();
        String ambiente = new StringBuilder(",Ambiente=").append((licenca.getAmbiente() == null || licenca.getAmbiente() == 0)?"TODOS":licenca.getAmbiente()).toString();
        String quantidade = new StringBuilder(",Quantidade=").append((licenca.getQuantidade() == null)?"ILIMITADA":licenca.getQuantidade()).toString();
        String validade = null;
        synchronized (SDF) {
            validade = new StringBuilder(",Validade=").append((licenca.getValidade() == null)?"ILIMITADA":SDF.format(licenca.getValidade())).toString();
        }
        String modulo = new StringBuilder(",Produto=").append(licenca.getModulo()).toString();

        return new StringBuilder("[").append(cnpj).append(ambiente).append(quantidade).append(validade).append(modulo).append("]").toString();
    }
}
