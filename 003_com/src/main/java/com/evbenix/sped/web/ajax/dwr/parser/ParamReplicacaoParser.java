/*
 * Converts replication scheduling parameters between the ParametroReplicacao bean and the remote
 * bean used by the web layer. The execution type travels as an integer code, and the two static
 * helpers below translate it in each direction; every other field is copied unchanged. Null input
 * returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.guardian.ws.ParametroReplicacao;
import com.evbenix.guardian.ws.TipoExecucao;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamReplicacao;

public class ParamReplicacaoParser implements RemoteParserable<RemoteParamReplicacao, ParametroReplicacao> {

    @Override
    public RemoteParamReplicacao beanToDWR(ParametroReplicacao bean) throws RemoteException {
        if(bean == null) {
            return null;
        }
        RemoteParamReplicacao remote = new RemoteParamReplicacao();
        remote.setHoraFinal(bean.getHoraFinal());
        remote.setHoraInicial(bean.getHoraInicial());
        remote.setIntervaloExecucao(bean.getIntervaloExecucao());
        remote.setServidorJMS(bean.getServidorJMS());
        // The enum is sent as a numeric code produced by getTipoExecucaoCode.
        remote.setTipoExecucao(getTipoExecucaoCode(bean.getTipoExecucao()));
        remote.setTopicoJMS(bean.getTopicoJMS());

        return remote;
    }

    
    
    @Override
    public ParametroReplicacao dwrToBean(RemoteParamReplicacao dwr) throws RemoteException {
        if(dwr == null) {
            return null;
        }
        ParametroReplicacao bean = new ParametroReplicacao();
        bean.setHoraFinal(dwr.getHoraFinal());
        bean.setHoraInicial(dwr.getHoraInicial());
        bean.setIntervaloExecucao(dwr.getIntervaloExecucao());
        bean.setServidorJMS(dwr.getServidorJMS());
        // The numeric code is turned back into the enum; an unknown code gives null here.
        bean.setTipoExecucao(getTipoExecucao(dwr.getTipoExecucao()));
        bean.setTopicoJMS(dwr.getTopicoJMS());
        
        return bean;
    }
    
    /**
     * NAO_EXECUTAR maps to 0, DIARIO to 1 and AO_INICIAR to 2; null or any other value maps to 99.
     */
    public static int getTipoExecucaoCode(TipoExecucao tipo) {
        if(tipo == TipoExecucao.NAO_EXECUTAR) {
            return 0;
        } else if(tipo == TipoExecucao.DIARIO) {
            return 1;
        } else if(tipo == TipoExecucao.AO_INICIAR) {
            return 2;
        }
        return 99;
    }

    /**
     * Inverse of getTipoExecucaoCode for 0, 1 and 2; 99 and any other number return null, so a
     * value coded as 99 comes back as null after a round trip.
     */
    public static TipoExecucao getTipoExecucao(int codigo) {
        if(codigo == 0) {
            return TipoExecucao.NAO_EXECUTAR;
        } else if(codigo == 1) {
            return TipoExecucao.DIARIO;
        } else if(codigo == 2) {
            return TipoExecucao.AO_INICIAR;
        }
        return null;
    }    
    
}
