package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmailAvancadoDAO;
import com.evbenix.sped.model.ParametroEmailAvancado;
import com.evbenix.sped.model.to.ParametroEmailAvancadoTO;

import java.sql.SQLException;
import java.util.List;

/**
 * Classe para o Data Access Object (Acesso a Dados) do Objeto <code>PARAMETRO_EMAIL_AVANCADO</code>.
 *
 * Concretiza a interface <code>ParametroEmailAvancadoDAO</code> declarando metodos necessarios para acessar e persistir uma instancia do
 * Objeto <code>PARAMETRO_EMAIL_AVANCADO</code>.
 *
 * @see ParametroEmailAvancadoDAO
 */

public class ParametroEmailAvancadoJPADAO
        implements ParametroEmailAvancadoDAO
{
    public ParametroEmailAvancado newInstance() {
        return (ParametroEmailAvancado)new ParametroEmailAvancadoTO();
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.ParametroEmailAvancadoDAO#inserir(com.evbenix.sped.model.Entidade)
     */
    public void inserir(ParametroEmailAvancado parametroEmail) throws SQLException {
        JPAUtil.inserir(parametroEmail, true);
    }
    
    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.ParametroEmailAvancadoDAO#atualizar(com.evbenix.sped.model.Entidade)
     */
    public void atualizar(ParametroEmailAvancado parametroEmail) throws SQLException {
        JPAUtil.atualizar(parametroEmail, true);
    }
    
    /*
     * @see com.evbenix.sped.dao.intf.ParametroEmailAvancadoDAO#retornarParametrosAvancados()
     */
    @SuppressWarnings("unchecked")
    public ParametroEmailAvancado retornarParametrosAvancados() throws SQLException {
    	// Loads every row and keeps only the first. With no order by, which row comes first when
    	// there are several is left to the database. An empty table gives null.
    	String query = "select e from " + ParametroEmailAvancadoTO.class.getName() + " e";
    	List<Object> objetos = JPAUtil.retornarObjetos(query);
        if(objetos.size()>0) {
            return (ParametroEmailAvancado)objetos.get(0);
        }
        return null;
    }

}
