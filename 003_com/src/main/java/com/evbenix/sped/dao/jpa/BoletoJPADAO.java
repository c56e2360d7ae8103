/*
 * Reads and deletes boleto rows. Each is identified through its composite key by the fiscal
 * document's chave, the emitente code and an ordem within that document. getBoletosByDocumento
 * returns every ordem of one document, getBoleto a single one.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.BoletoDAO;
import com.evbenix.sped.model.IBoleto;
import com.evbenix.sped.model.to.BoletoTO;

import java.util.List;

public class BoletoJPADAO implements BoletoDAO {

    public IBoleto newInstance() {
        return new BoletoTO();
    }

    public List<IBoleto> getBoletosByDocumento(final String chave, final Integer codigoEmitente) {
        return JPAUtil.retornarObjetos("select n from " + BoletoTO.class.getName()
                + " n where n.pk.documentoFiscal.pk.chave = :chave and n.pk.documentoFiscal.pk.emitente.codigo = :codigoEmitente",
                new JPAUtil.Parametro("chave", chave),
                new JPAUtil.Parametro("codigoEmitente", codigoEmitente));
    }

    public IBoleto getBoleto(final String chave, final Integer codigoEmitente, final Integer ordem) {
        return (IBoleto) JPAUtil.retornarObjeto("select n from "
                + BoletoTO.class.getName()
                + " n where n.pk.documentoFiscal.pk.chave = :chave and n.pk.documentoFiscal.pk.emitente.codigo = :codigoEmitente and n.pk.ordem = :ordem",
                new JPAUtil.Parametro("chave", chave),
                new JPAUtil.Parametro("codigoEmitente", codigoEmitente),
                new JPAUtil.Parametro("ordem", ordem));
    }

    /**
     * A null or empty key list returns without running anything, so no delete is built with an
     * empty in list. Otherwise one bulk delete removes the boletos of all listed documents,
     * limited to that emitente.
     */
    public void removerBoletos(final List<String> chaves, final Integer codigoEmitente) {
        if (chaves != null && chaves.size() > 0)
            JPAUtil.executeUpdate("delete from " + BoletoTO.class.getName()
                    + " where pk.documentoFiscal.pk.chave in (:chaves) and pk.documentoFiscal.pk.emitente.codigo = :codigoEmitente",
                    new JPAUtil.Parametro("chaves", chaves),
                    new JPAUtil.Parametro("codigoEmitente", codigoEmitente));

    }

}
