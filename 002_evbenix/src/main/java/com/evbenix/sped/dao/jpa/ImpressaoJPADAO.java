/*
 * Records print events. Subclasses supply the concrete ImpressaoTO through criarImpressao. Both
 * persist overloads fill in the key, emitter code and user, stamp the current time and insert the
 * record. The stored print time is the moment of the call.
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
     * Must return a new instance on each call, because each result is inserted as a new row.
     */
    protected abstract ImpressaoTO criarImpressao();

    public void persist(IDocumento documento, String usuario, Date date) throws SQLException {
	Impressao impressao = criarImpressao();
        String chNFe = documento.getChave();
        impressao.setChave(chNFe);
	// The emitter code is read from the document's emitter.
	impressao.setCodEmi(documento.getEmitente().getCodigo());
	impressao.setLogUsu(usuario);
	impressao.setDatImp(new Date());
	
	JPAUtil.inserir(impressao, true);
    }

    public void persist(String chave, Integer emitente, String usuario, Date date) throws SQLException {
	Impressao impressao = criarImpressao();
	impressao.setChave(chave);
	impressao.setCodEmi(emitente);
	impressao.setLogUsu(usuario);
	impressao.setDatImp(new Date());

	JPAUtil.inserir(impressao, true);
    }

}
