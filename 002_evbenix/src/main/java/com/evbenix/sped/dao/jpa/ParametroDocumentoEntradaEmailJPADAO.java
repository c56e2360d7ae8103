/*
 * Persists the parameter records for incoming documents received by email, handing every read and
 * write to JPAUtil. Single records are fetched and deleted by key through the TO class, while the
 * list queries filter on the ativo flag or on the exact mail server host, user name and port.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;
import com.evbenix.sped.model.to.ParametroDocumentoEntradaEmailTO;

import java.sql.SQLException;
import java.util.List;

public final class ParametroDocumentoEntradaEmailJPADAO
        implements ParametroDocumentoEntradaEmailDAO
{
    public ParametroDocumentoEntradaEmail newInstance() {
        return new ParametroDocumentoEntradaEmailTO();
    }

    public ParametroDocumentoEntradaEmail getParametroByCodigoEmitente(Integer codigoEmitente)
            throws SQLException
    {
        // codigoEmitente serves as the key of this lookup by class.
        return (ParametroDocumentoEntradaEmail) JPAUtil.retornarObjeto(ParametroDocumentoEntradaEmailTO.class, codigoEmitente);
    }

    @SuppressWarnings("unchecked")
    public List<ParametroDocumentoEntradaEmail> retornarParametrosAtivos()
            throws SQLException
    {
        String query = "select p from " + ParametroDocumentoEntradaEmailTO.class.getName() + " p where p.ativo = :ativo";

        // The flag is bound as the char 'S', so only rows holding exactly that value count as
        // active.
        return JPAUtil.<ParametroDocumentoEntradaEmail>retornarObjetos(query, new JPAUtil.Parametro("ativo", 'S'));
    }

    @SuppressWarnings("unchecked")
    public List<ParametroDocumentoEntradaEmail> retornarParametros(String server, String userName, Integer port)
            throws SQLException
    {
        String query = "select p from " + ParametroDocumentoEntradaEmailTO.class.getName()
                + " p where p.host = :host and p.username = :username and p.port = :port";

        // All three values must match exactly; the result is a list because nothing here stops
        // several records from sharing the same host, user and port.
        return JPAUtil.<ParametroDocumentoEntradaEmail>retornarObjetos(query, new JPAUtil.Parametro("host", server),
                new JPAUtil.Parametro("username", userName), new JPAUtil.Parametro("port", port));
    }

    public void inserir(ParametroDocumentoEntradaEmail parametro)
    {
        JPAUtil.inserir(parametro, true);
    }

    @Override
    public void excluir(int codigo)
    {
        JPAUtil.remover(ParametroDocumentoEntradaEmailTO.class, codigo);
    }

    public void atualizar(ParametroDocumentoEntradaEmail parametro)
    {
        JPAUtil.atualizar(parametro, true);
    }
}
