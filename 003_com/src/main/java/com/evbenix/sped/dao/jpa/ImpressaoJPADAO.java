/*
 * Records a print event by getting a fresh entity from the subclass, filling in the document key,
 * issuer code, user login and the current time, and inserting it through JPAUtil. The two persist
 * overloads differ only in whether the key and issuer code are read from an IDocumento or passed
 * in directly.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ImpressaoDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Impressao;
import com.evbenix.sped.model.to.ImpressaoTO;

import java.sql.SQLException;
import java.util.Date;

public abstract class ImpressaoJPADAO implements ImpressaoDAO {

    /**
     * Subclasses choose the concrete ImpressaoTO subtype, and each persist call asks for a new
     * instance.
     */
    protected abstract ImpressaoTO criarImpressao();

    @Override
    public void persist(final IDocumento documento, final String usuario, final Date data)
            throws SQLException {
        final Impressao impressao = criarImpressao();
        impressao.setChave(documento.getChave());
        impressao.setCodEmi(documento.getEmitente().getCodigo());
        impressao.setLogUsu(usuario);
        impressao.setDatImp(new Date());
        JPAUtil.inserir(impressao, true);
    }

    @Override
    public void persist(final String chave, final Integer codigoEmitente, final String usuario, final Date data)
            throws SQLException {
        final Impressao impressao = criarImpressao();
        impressao.setChave(chave);
        impressao.setCodEmi(codigoEmitente);
        impressao.setLogUsu(usuario);
        impressao.setDatImp(new Date());
        JPAUtil.inserir(impressao, true);
    }

}
