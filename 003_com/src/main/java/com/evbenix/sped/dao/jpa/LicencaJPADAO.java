/*
 * Implements LicencaDAO by passing each write to JPAUtil, which runs it in its own transaction,
 * and by building Hibernate Criteria queries over LicencaTO, whose composite key pk holds cnpj,
 * ambiente, modulo and versao. The five-argument list query also serves the count and the
 * four-argument variant, which takes the ambiente from the emitente's parameters.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.to.LicencaTO;

import java.util.ArrayList;
import java.util.List;

public class LicencaJPADAO implements LicencaDAO{

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.LicencaDAO#atualizar(com.evbenix.sped.model.Licenca)
     */
    public void atualizar(Licenca licenca) {
        // Merges in a new transaction and does not evict the object afterwards.
        JPAUtil.atualizar(licenca);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.LicencaDAO#remover(com.evbenix.sped.model.Licenca)
     */
    public void remover(Licenca licenca) {
        // JPAUtil.remover(Object) merges, removes in its own transaction and then evicts the
        // instance.
        JPAUtil.remover(licenca);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.LicencaDAO#inserir(com.evbenix.sped.model.Licenca)
     */
    public void inserir(Licenca licenca) {
        JPAUtil.inserir(licenca);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.LicencaDAO#retornarLicencas(com.evbenix.sped.model.Emitente, com.evbenix.sped.model.Licenca.Produto, java.lang.Integer, java.lang.Integer, java.lang.Integer)
     */
    public List<Licenca> retornarLicencas(Emitente emitente, Licenca.Produto produto, Integer tipoAmbiente, Integer inicio, Integer quantidade) {

        // With no emitente and no produto nothing is filtered and every licence is returned. With
        // an emitente, rows whose pk.cnpj is 0 also match, and the ambiente filter, which likewise
        // accepts 0, applies only when an emitente is given.
        List<org.hibernate.criterion.Criterion> criterios = new ArrayList<org.hibernate.criterion.Criterion>();

        if(produto != null) {
            criterios.add(org.hibernate.criterion.Expression.eq("pk.modulo", produto));
        }

        if(emitente != null) {
            criterios.add(org.hibernate.criterion.Expression.or(
                              org.hibernate.criterion.Expression.eq("pk.cnpj", emitente.getCnpj())
                            , org.hibernate.criterion.Expression.eq("pk.cnpj", new Long(0))));
            if(tipoAmbiente != null) {
                criterios.add(org.hibernate.criterion.Expression.or(
                         org.hibernate.criterion.Expression.eq("pk.ambiente", tipoAmbiente)
                       , org.hibernate.criterion.Expression.eq("pk.ambiente", new Integer(0))));
            }
        }

        List<org.hibernate.criterion.Order> ordens = new ArrayList<org.hibernate.criterion.Order>();
        // Descending order puts rows with a positive cnpj or ambiente ahead of rows stored with 0
        // in that field.
        ordens.add(org.hibernate.criterion.Order.desc("pk.cnpj"));
        ordens.add(org.hibernate.criterion.Order.desc("pk.ambiente"));
        ordens.add(org.hibernate.criterion.Order.desc("pk.modulo"));

        // The LicencaTO list is cast to List<Licenca>, and inicio and quantidade page it only when
        // positive.
        return (List<Licenca>) JPAUtil.retornarObjetos(LicencaTO.class, inicio, quantidade, false
                , ordens.toArray(new org.hibernate.criterion.Order[]{}), criterios.toArray(new org.hibernate.criterion.Criterion[]{}));
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.LicencaDAO#retornarLicencas(com.evbenix.sped.model.Emitente, com.evbenix.sped.model.Licenca.Produto, java.lang.Integer, java.lang.Integer)
     */
    public List<Licenca> retornarLicencas(Emitente emitente, Licenca.Produto produto, Integer inicio, Integer quantidade) {
        // The ambiente comes from the emitente's parametro, or stays null, so no ambiente filter
        // applies, when either is missing.
        return this.retornarLicencas(emitente, produto
                , emitente != null && emitente.getParametro() != null ?
                        Integer.valueOf(emitente.getParametro().getTipoAmbiente())
                        : null
                , inicio, quantidade);
    }


    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.LicencaDAO#retornarQuantidadeLicencas(com.evbenix.sped.model.Emitente, com.evbenix.sped.model.Licenca.Produto)
     */
    public Long retornarQuantidadeLicencas(Emitente emitente, Licenca.Produto produto) {

        // Counts by loading every matching row and taking the list size; null inicio and
        // quantidade mean no paging.
        List<Licenca> licencas = this.retornarLicencas(emitente, produto, null, null);

        if(licencas != null) {
            return new Long(licencas.size());
        } else {
            return new Long(0);
        }
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.LicencaDAO#getLicenca(java.lang.Long, com.evbenix.sped.model.Licenca.Produto, java.lang.Integer, java.lang.String)
     */
    public Licenca getLicenca(Long cnpj, Licenca.Produto modulo, Integer ambiente, String versao) {
        // All four key fields must match for find to return a row; a missing row gives null.
        LicencaTO.LicencaPK pk = new LicencaTO.LicencaPK();
        pk.setAmbiente(ambiente);
        pk.setCnpj(cnpj);
        pk.setModulo(modulo);
        pk.setVersao(versao);
        return (Licenca)JPAUtil.retornarObjeto(LicencaTO.class, pk);
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.dao.intf.LicencaDAO#newInstance()
     */
    public Licenca newInstance() {
        return new LicencaTO();
    }
}
