/*
 * Reads and writes queues (Fila) through JPAUtil. The main listing builds Hibernate criteria from
 * an optional profile restriction and from substring filters on name and directory, and sorts the
 * rows by code. The other lookups build JPQL text that embeds the class name given to the
 * constructor, except retornarFilasDisponiveis, which queries FilaTO. The count methods run the
 * unpaged listing and return the size of the list.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.to.FilaTO;
import com.evbenix.sped.model.to.PerfilTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

public final class FilaJPADAO implements FilaDAO {
    /**
     * Entity class used by criar to instantiate queues, by getFila for key lookups and by the JPQL
     * lookups as the entity name.
     */
    private final Class< ? extends FilaTO> clazz;

    public FilaJPADAO(@SuppressWarnings("rawtypes") Class<? extends FilaTO> clazz){
        this.clazz = clazz;
    }

    /**
     * Lists queues ordered by code. A null codigoPerfil applies no profile rule. An administrator
     * profile, or one without verificaFila, also sees every queue. A verifying profile sees only
     * its own queues. Null paging values are passed on to JPAUtil unchanged.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<Fila> retornarFilas(Integer codigoPerfil, String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws SQLException {
        List<Criterion> criterios = new ArrayList<Criterion>();
        Order order = Order.asc("codigo");
        
        if (codigoPerfil != null){
            Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);
            if(!perfil.isAdministrador()){
        	if(perfil.isVerificaFila()){
        	    // A verifying profile with no queues gets an empty list without running a query,
        	    // which also avoids an IN clause with no values.
        	    if (perfil.getFilas().isEmpty()){
        		return new ArrayList<Fila>();
        	    }
        	    List<Integer> codFilas = new ArrayList<Integer>();
        	    for (Fila f : perfil.getFilas()) {
        		codFilas.add(f.getCodigo());
                    }
        	    criterios.add(Expression.in("codigo", codFilas));
        	}
            }
        }
        
        if (descricao != null) {
            // MatchMode.ANYWHERE matches the text anywhere in the column, so "fis" matches "Fiscal
            // SP".
            criterios.add(Expression.like("nome", descricao, MatchMode.ANYWHERE));
        }  
        
        if (diretorio != null) {
            criterios.add(Expression.like("diretorio", diretorio, MatchMode.ANYWHERE));
        } 
        
        return (List) JPAUtil.retornarObjetos(FilaTO.class, primeiroRegistro, limite, true, order, criterios.toArray(new Criterion[0]));
    }
    
    /**
     * Passing a null profile means no profile restriction is applied.
     */
    public List<Fila> retornarFilas(String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws SQLException {
        return retornarFilas(null, descricao, diretorio, primeiroRegistro, limite);
    }

    @Override
    public Fila getFila(Integer codigoFila) throws SQLException {
        // Looks up by primary key, while retornar runs a JPQL query on codigo.
        return (Fila) JPAUtil.retornarObjeto(clazz, codigoFila);
    }

    public void persistir(Fila fila) throws SQLException {
        JPAUtil.inserir(fila, true);
    }

    public void atualizar(Fila fila) throws SQLException {
        JPAUtil.atualizar(fila, true);
    }

    public void remover(Fila fila) throws SQLException {
        JPAUtil.remover(fila);
    }

    public Fila retornar(Integer codigo) throws SQLException {
        String query = "select f from " + clazz.getName() + " f where f.codigo = :codigo";
        return (Fila) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("codigo", codigo));    }

    public Fila criar() {
        Fila fila = null;
        try {
            // The class is created reflectively through its no-argument constructor.
            fila = clazz.newInstance();
        } catch (InstantiationException e) {
          /* Do nothing */
        } catch (IllegalAccessException e) {
          /* Do nothing */
        }
        // A newly created queue starts active.
        fila.setAtiva(true);
        return fila;
    }

    @SuppressWarnings("unchecked")
    public List<Fila> retornarFilasRemotas() {
        // A queue counts as remote if any one of its three remote flags is 'S'.
        String query = "select f from " + clazz.getName() + " f where f.impressaoRemota = 'S' or f.retornoRemoto = 'S' or f.capturaRemota = 'S'";
        return (List<Fila>) JPAUtil.retornarObjetos(query);
    }

    public long retornarQuantidadeFilas(Integer codigoPerfil, String descricao, String diretorio) throws SQLException {
        // With null paging, every matching row is loaded just to count it. A null list counts as
        // 0.
        List<Fila> filas = (List<Fila>) retornarFilas(codigoPerfil, descricao, diretorio, null, null);
        return filas != null ? filas.size() : 0;
    }

    public long retornarQuantidadeFilas(String descricao, String diretorio) throws SQLException {
        return retornarQuantidadeFilas(null, descricao, diretorio);
    }

    public List<Fila> retornarFilas() throws SQLException {
	return retornarFilas(null, null, null, null);
    }

    @SuppressWarnings("unchecked")
    public List<Fila> retornarFilasPorDiretorio(String diretorio) throws SQLException {
        // Exact match on directory, unlike the substring match in retornarFilas.
        String query = "select f from " + clazz.getName() + " f where f.diretorio = :diretorio";
        return (List<Fila>) JPAUtil.retornarObjetos(query, new JPAUtil.Parametro("diretorio", diretorio)); 
    }

    @SuppressWarnings("unchecked")
    public List<Fila> retornarFilasAtivas() throws SQLException {
        String query = "select f from " + clazz.getName() + " f where f.ativa = 'S'";
        return (List<Fila>) JPAUtil.retornarObjetos(query); 
    }

    @SuppressWarnings("unchecked")
    public List<Fila> retornarFilasDisponiveis(Integer codigoPerfil) throws SQLException {
	// Returns queues not linked to the given profile. The subquery collects the queues joined to
	// that profile, and the outer query keeps every FilaTO outside that set.
	String query = "select e from " + FilaTO.class.getName() + " e where e not in (select em from "
                + PerfilTO.class.getName() + " p inner join p.filas em where p.codigoPerfil = :codigo )";
	return (List<Fila>) JPAUtil.retornarObjetos(query, new JPAUtil.Parametro("codigo", codigoPerfil));
    }
}
