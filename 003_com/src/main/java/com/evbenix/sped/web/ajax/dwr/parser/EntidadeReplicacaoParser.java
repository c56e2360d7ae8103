/*
 * Converts a replication-entity record between the web-service bean and the remote bean sent to
 * the browser, copying description, entity, priority, replicate flag and last-replication time
 * field by field. Both directions return null for a null argument. The last-replication time is
 * the one field that changes type: it passes through DateConverter between an XML calendar and a
 * java.util.Date.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.guardian.ws.EntidadeReplicacao;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntidadeReplicacao;
import com.evbenix.sped.web.util.DateConverter;

public class EntidadeReplicacaoParser implements RemoteParserable<RemoteEntidadeReplicacao, EntidadeReplicacao>{

    @Override
    public RemoteEntidadeReplicacao beanToDWR(EntidadeReplicacao bean) throws RemoteException {
        RemoteEntidadeReplicacao remote = null;
        if (bean != null) {
            remote = new RemoteEntidadeReplicacao();
            remote.setDescricao(bean.getDescricao());
            remote.setEntidade(bean.getEntidade());
            remote.setPrioridade(bean.getPrioridade());
            remote.setReplicar(bean.isReplicar());
            // The bean's XML calendar becomes a Date here, since the remote side carries plain
            // dates.
            remote.setUltimaReplicacao(DateConverter.xmlCalendarToDate(bean.getUltimaReplicacao()));
        }
        return remote;
    }

    @Override
    public EntidadeReplicacao dwrToBean(RemoteEntidadeReplicacao dwr) throws RemoteException {
        EntidadeReplicacao entidade = null;
        if (dwr != null) {
            entidade = new EntidadeReplicacao();
            entidade.setEntidade(dwr.getEntidade());
            entidade.setPrioridade(dwr.getPrioridade());
            entidade.setReplicar(dwr.getReplicar());
            entidade.setDescricao(dwr.getDescricao());
            // Mirrors the date conversion in beanToDWR, turning the remote Date back into an XML
            // calendar for the service bean.
            entidade.setUltimaReplicacao(DateConverter.dateToXmlCalendar(dwr.getUltimaReplicacao()));
        }
        return entidade;
    }

}
