/*
 * Stores and loads email parameter records by integer code, passing each operation to JPAUtil with
 * ParametroEmailTO as the entity class.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmailDAO;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.to.ParametroEmailTO;

import java.sql.SQLException;

public final class ParametroEmailJPADAO
        implements ParametroEmailDAO
{
    public ParametroEmail newInstance() {
        return new ParametroEmailTO();
    }

    public ParametroEmail getParametroByCodigo(int codigo)
            throws SQLException
    {
        // Lookup by class and code, with the result cast to ParametroEmail.
        return (ParametroEmail) JPAUtil.retornarObjeto(ParametroEmailTO.class, codigo);
    }

    public void atualizar(ParametroEmail parametroEmail)
            throws SQLException
    {
        JPAUtil.atualizar(parametroEmail, true);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.ParametroEmailDAO#inserir(com.evbenix.sped.model.Entidade)
     */
    public void inserir(ParametroEmail parametroEmail) throws SQLException {
        JPAUtil.inserir(parametroEmail, true);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.ParametroEmailDAO#excluir(int)
     */
    @Override
    public void excluir(int codigo) throws SQLException {
        // Deletes by class and code, so the caller supplies only the key rather than a loaded
        // record.
        JPAUtil.remover(ParametroEmailTO.class, codigo);
    }

}
